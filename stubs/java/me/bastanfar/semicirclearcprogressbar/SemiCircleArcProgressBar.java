// Stand-in for SemiCircleArcProgressBar (me.bastanfar): a half-circle arc that fills to the percent it is given.
package me.bastanfar.semicirclearcprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SemiCircleArcProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int percent;

    public SemiCircleArcProgressBar(Context context) {
        super(context);
    }

    public SemiCircleArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getHeight() / 8f;
        // The arc is the upper half of a circle whose centre is the bottom middle of the view.
        arcBounds.set(stroke, stroke, getWidth() - stroke, 2 * getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arcBounds, 180, 180, false, paint);
        paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        canvas.drawArc(arcBounds, 180, 180 * Math.max(0, Math.min(percent, 100)) / 100f, false, paint);
    }
}
