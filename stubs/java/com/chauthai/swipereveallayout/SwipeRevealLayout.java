// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout): a row whose main layout slides aside to show the layout behind it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds two children: the first is the secondary layout behind, the second the main layout on
 * top. Opening slides the main layout off the secondary one, away from the side it sits on; a
 * swipe in that direction opens the row, a swipe back closes it.
 */
public class SwipeRevealLayout extends FrameLayout {
    private SwipeListener swipeListener;
    private boolean opened;
    private float downX;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        if (!opened) {
            setOpened(true);
            if (swipeListener != null) {
                swipeListener.onOpened(this);
            }
        }
    }

    public void close(boolean animation) {
        if (opened) {
            setOpened(false);
            if (swipeListener != null) {
                swipeListener.onClosed(this);
            }
        }
    }

    /** Shows a state without telling the listener, as when a recycled row is bound. */
    void setOpened(boolean opened) {
        this.opened = opened;
        slideMain();
    }

    /** The signed distance the main layout moves when open: the secondary layout's width. */
    private int revealOffset() {
        View secondary = getChildAt(0);
        boolean onLeft = secondary.getLeft() + secondary.getRight() < getWidth();
        return onLeft ? secondary.getWidth() : -secondary.getWidth();
    }

    private void slideMain() {
        if (getChildCount() == 2) {
            getChildAt(1).setTranslationX(opened ? revealOffset() : 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        slideMain();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (Math.signum(event.getX() - downX) == Math.signum(revealOffset())) {
                open(true);
            } else {
                close(true);
            }
        }
        return true;
    }

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }
}
