/*
 * Shows a smaller draggable overlay, 95% of screen width by 15% of height, with a contact name,
 * number, optional country and carrier for a phone number. The constructor sets the window
 * parameters, wires vertical dragging and a cancel button, fills name and number from
 * ContactFunctions, then starts ParseCarriers lookups whose results arrive in carrierModel. open
 * and openAt add the view to the WindowManager and close removes it. The ApiDataInterface and
 * IncomingNumberInterface callbacks have empty bodies, so the view changes only through updateData
 * and carrierModel.
 */
package com.example.callerapplication.viewutil;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.interfaces.ApiDataInterface;
import com.example.callerapplication.interfaces.GetCarrierModel;
import com.example.callerapplication.interfaces.IncomingNumberInterface;
import com.example.callerapplication.models.CarrierModel;
import com.example.callerapplication.models.ContactFunctions;
import com.example.callerapplication.models.ParseCarriers;

import java.util.ArrayList;

public class DialogWindow extends View implements ApiDataInterface, IncomingNumberInterface, GetCarrierModel {

    private int LAYOUT_TYPE;
    private WindowManager mWindowManager;
    private Context context;
    private LayoutInflater layoutInflater;
    private ViewGroup mView;
    private WindowManager.LayoutParams mParams;
    ParseCarriers parseCarriers;
    public boolean isOpen = false;
    int width, height;
    /**
     * Derived from screen width and applied as a negative y, placing the window above centre; e.g.
     * 1080 px wide gives yOffset 864 and y -864.
     */
    int yOffset;
    String number;
    ArrayList<String> carrierNames = new ArrayList<>();
    public TextView contactName;
    public TextView contactNumber;
    public TextView contactCountry;
    TextView carrier;
    LinearLayout dialogItem;
    int initialX;
    int initialY;
    float initialTouchX;
    float initialTouchY;
    /**
     * Static, so the value stored by openAt is shared by every instance.
     */
    static int yPos;

    @Override
    public void apiDataCallback(String uuid, String name, String phone, String code, String country) {

    }

    @Override
    public void numberCallback(String num) {

    }

    @Override
    public void error(String error) {
    }

    public DialogWindow(Context context, String num) {
        super(context);

        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = (ViewGroup) layoutInflater.inflate(R.layout.call_start_dialog, null);
        width = (int) (context.getResources().getDisplayMetrics().widthPixels * .95);
        height = (int) (context.getResources().getDisplayMetrics().heightPixels * .15);

        yOffset = (int) (context.getResources().getDisplayMetrics().widthPixels*.8);

        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays instead of
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_TYPE = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_TYPE = WindowManager.LayoutParams.TYPE_PHONE;
        }


        mParams = new WindowManager.LayoutParams(
                width,
                height,
                LAYOUT_TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        mParams.gravity = Gravity.CENTER;
        //Specify the view position
        mParams.x = 0;
        mParams.y = -1*yOffset;
        mParams.gravity = Gravity.CENTER;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        //For Dragging floating window
        mView.setOnTouchListener(new View.OnTouchListener() {
            // Shares the mParams object, so drags persist; e.g. from y -864, pressing at raw y 500
            // and dragging to 700 gives y -664.
            final WindowManager.LayoutParams floatWindowLayoutUpdateParam = mParams;
            double x;
            double y;
            double px;
            double py;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        y = floatWindowLayoutUpdateParam.y;
                        py = event.getRawY();
                        // taking the down event is what lets the move events arrive
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        floatWindowLayoutUpdateParam.y = (int) ((y + event.getRawY() - py));
                        mWindowManager.updateViewLayout(mView, floatWindowLayoutUpdateParam);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });


        mView.findViewById(R.id.cancel_start_dialog).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // close ignores both arguments, so passing false and null just removes the view.
                close(false, null);
            }
        });

        contactName = mView.findViewById(R.id.callstartdialog_namee);
        contactNumber = mView.findViewById(R.id.callstartdialog_number);
        contactCountry = mView.findViewById(R.id.callstartdialog_country);
        carrier = mView.findViewById(R.id.callstart_dialog_carrier);

        if (num != null) {
            ContactFunctions contactFunctions = new ContactFunctions(num, context);
            // Falls back to a fixed placeholder label when no contact name is stored; a later
            // updateData with an empty name writes "Unknown" instead.
            if (!contactFunctions.getContactName().equals("")) contactName.setText(contactFunctions.getContactName());
            else contactName.setText("SFDWDWFGF");
            contactNumber.setText(num);
        }

        // When num has no "+", each candidate from getPhoneNumberWithCode is looked up, and each
        // lookup may add one carrierModel result.
        if (num != null) {
            parseCarriers = new ParseCarriers(context, num, this::carrierModel);
            if (!num.contains("+")) {

                    for (String s : parseCarriers.getPhoneNumberWithCode()) {
                        parseCarriers.parseData(s);
                    }

            } else {
                parseCarriers.parseData(num);
            }
        }
    }

    public void open() {
        isOpen = true;
        try {
            // check if the view is already
            // inflated or present in the window
            if (mView.getWindowToken() == null) {
                if (mView.getParent() == null) {
                    mWindowManager.addView(mView, mParams);
                }
            }
        } catch (Exception e) {
            Log.d("Error1", e.toString());
        }

    }

    /**
     * Stores yPos but adds the view with the current mParams, so the window appears where
     * mParams.y already points; unlike open, isOpen is left as it was.
     */
    public void openAt(int yPos) {
        DialogWindow.yPos = yPos;
        try {
            // check if the view is already
            // inflated or present in the window
            if (mView.getWindowToken() == null) {
                if (mView.getParent() == null) {
                    mWindowManager.addView(mView, mParams);
                }
            }
        } catch (Exception e) {
            Log.d("Error1", e.toString());
        }
    }

    /**
     * The parent check skips removal for a view never added, and isOpen is cleared in every case,
     * even when removal throws and is logged.
     */
    public void close(boolean callEndedDialogOpened, CallEndedDialog callEndedDialog) {
        try {
            // remove the view from the window
            if (mView.getParent() != null) {
                (mWindowManager).removeView(mView);
                // invalidate the view
                mView.invalidate();
            }
        } catch (Exception e) {
            Log.d("Error2", e.toString());
        }
        isOpen = false;


    }

    /**
     * Appends each result and shows the first name other than "No Info" in arrival order, hiding
     * the view while every entry is "No Info".
     */
    @Override
    public void carrierModel(CarrierModel carrierModel) {
        carrierNames.add(carrierModel.getCarrierName());
        for (String value : carrierNames) {
            if (!value.equals("No Info")) {
                carrier.setVisibility(VISIBLE);
                carrier.setText(value);
                break; // a carrier found for one candidate stays shown
            } else {
                carrier.setVisibility(GONE);
            }
        }
    }

    /**
     * Country is applied only when non-empty and never hidden here; a null or empty name replaces
     * the current name with "Unknown" rather than keeping it.
     */
    public void updateData(String name, String number, String country) {
        if (country!= null)
            if (!country.equals(""))
            {
                contactCountry.setVisibility(VISIBLE);
                contactCountry.setText(country);
            }
        if (name!= null && !name.equals(""))
        {
            contactName.setText(name);
        }
        else contactName.setText("Unknown");
    }

}
