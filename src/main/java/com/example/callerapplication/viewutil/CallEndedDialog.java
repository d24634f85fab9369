/*
 * Shows a draggable overlay for a phone number with its contact name, number, block state,
 * optional country and carrier. It also offers buttons to call, message, add the number to
 * contacts and block or unblock it. The constructor inflates the layout at 95% of screen width and
 * 24% of height, wires touch and click handlers, then starts ParseCarriers lookups whose results
 * return through carrierModel. open adds the view to the WindowManager and close removes it, with
 * isOpen recording which ran last. updateData lets a caller overwrite name, number and country
 * afterwards.
 */
package com.example.callerapplication.viewutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.interfaces.GetCarrierModel;
import com.example.callerapplication.models.CarrierModel;
import com.example.callerapplication.models.ContactFunctions;
import com.example.callerapplication.models.ParseCarriers;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;

public class CallEndedDialog implements GetCarrierModel {

    private int LAYOUT_TYPE;
    private WindowManager mWindowManager;
    private Context context;
    private LayoutInflater layoutInflater;
    private ViewGroup mView;
    private WindowManager.LayoutParams mParams;
    ParseCarriers parseCarriers;
    public boolean isOpen = false;
    int width, height;
    String number;
    ArrayList<String> carrierNames = new ArrayList<>();
    TextView contactName;
    TextView contactNumber;
    TextView contactCountry;
    TextView carrier;
    TextView blocktext;
    LinearLayout call;
    LinearLayout message;
    LinearLayout block;
    ContactFunctions contactFunctions;

    public CallEndedDialog(Context context, String num) {
        this.context = context;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = (ViewGroup) layoutInflater.inflate(R.layout.call_end_dialog, null);
        width = (int) (context.getResources().getDisplayMetrics().widthPixels * .95);
        height = (int) (context.getResources().getDisplayMetrics().heightPixels * .24);

        this.number = num;

        // Android O and later reject TYPE_PHONE for app overlays and require
        // TYPE_APPLICATION_OVERLAY; both types need the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_TYPE = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_TYPE = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // FLAG_NOT_FOCUSABLE keeps key input going to the window beneath, so the overlay doesn't
        // take the keyboard or back key; TRANSLUCENT allows transparent regions of the layout.
        mParams = new WindowManager.LayoutParams(
                width,
                height,
                LAYOUT_TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        mParams.gravity = Gravity.CENTER;
        //Specify the view position
        mParams.x = 0;
        // With CENTER gravity, x and y are offsets from the screen centre, so 0,0 centres the
        // window.
        mParams.y = 0;
        mParams.gravity = Gravity.CENTER;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        //For Dragging floating window
        mView.setOnTouchListener(new View.OnTouchListener() {
            // Refers to the same LayoutParams object as mParams, so a dragged position carries
            // over into a later addView.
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
                        // Only y changes, so dragging is vertical; e.g. from y 0, pressing at raw
                        // y 800 and moving to 650 sets y to -150, lifting the window 150 px.
                        floatWindowLayoutUpdateParam.y = (int) ((y + event.getRawY() - py));
                        mWindowManager.updateViewLayout(mView, floatWindowLayoutUpdateParam);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        contactName = mView.findViewById(R.id.callenddialog_name);
        contactNumber = mView.findViewById(R.id.callenddialog_number);
        contactCountry = mView.findViewById(R.id.callenddialog_country);
        carrier = mView.findViewById(R.id.callend_dialog_carrier);
        blocktext = mView.findViewById(R.id.block_identifier_text);
        call = mView.findViewById(R.id.callenddialog_call);
        message = mView.findViewById(R.id.callenddialog_message);
        block = mView.findViewById(R.id.callenddialog_block);

        // Must run after the findViewById lookups above, since uiFunctions writes to those views.
        uiFunctions();

        mParams.gravity = Gravity.CENTER;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Carrier lookup starts only for a non-null number; with null the carrier view keeps its
        // layout default.
        if (num != null) {
            parseCarriers = new ParseCarriers(context, num, this::carrierModel);
            // Numbers without "+" are tried with each candidate from getPhoneNumberWithCode. Every
            // attempt may call carrierModel, so carrierNames can gain one entry per candidate.
            if (!num.contains("+")) {
                // Locks the monitor of the Lock class object, so this loop cannot run at the same
                // time as any other code locking that same object.
                synchronized (Lock.class) {
                    for (String s : parseCarriers.getPhoneNumberWithCode()) {
                        parseCarriers.parseData(s);
                    }
                }

            } else {
                parseCarriers.parseData(num);
            }
        }
    }

    /**
     * Wires the cancel button every time. Name, block state and the block, add-contact, call and
     * message handlers are set only when number is non-null, so with null those buttons do
     * nothing.
     */
    private void uiFunctions() {
        mView.findViewById(R.id.cancelimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        if (number != null) {
            contactFunctions = new ContactFunctions(number, context);
            // Shows the stored contact name when one is found, otherwise "Unknown".
            if (!contactFunctions.getContactName().equals("")) {
                contactName.setText(contactFunctions.getContactName());
            } else {
                if (!contactFunctions.getContactName().equals(""))
                    contactName.setText(contactFunctions.getContactName());
                else contactName.setText("Unknown");
            }
            contactNumber.setText(number);
            // Block status is read and toggled only on Android N and later, where the
            // blocked-number API exists; on older versions blocktext keeps its layout text and the
            // block button does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (contactFunctions.checkBlocked()) blocktext.setText("Unblock");
                else blocktext.setText("Block");
            }

            mView.findViewById(R.id.callenddialog_block).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Re-reads the block state on each tap instead of trusting the label, then
                        // sets the label to match the new state.
                        if (!contactFunctions.checkBlocked()) {
                            contactFunctions.blockNumber();
                            blocktext.setText("Unblock");
                        } else {
                            contactFunctions.unblocknumber();
                            blocktext.setText("Block");
                        }
                    }
                }
            });

            mView.findViewById(R.id.callenddialog_addcontact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the overlay first so it doesn't stay over the contact editor that
                    // save opens.
                    close();
                    save();
                }
            });

            mView.findViewById(R.id.callenddialog_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    // number can't be null inside this branch, but an empty string still shows a
                    // toast instead of handing the number to checkForDualSim.
                    if (number != null && !number.isEmpty()) {
                        new ContactFunctions(number, context).checkForDualSim(number);
                    } else
                        Toast.makeText(context, "Invalid number.", Toast.LENGTH_SHORT).show();
                }
            });

            mView.findViewById(R.id.callenddialog_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    if (number != null && !number.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Uri.encode escapes characters such as + and #, so the full number
                        // survives in the smsto URI; e.g. +441234 becomes smsto:%2B441234.
                        intent.setData(Uri.parse("smsto:" + Uri.encode(number)));
                        intent.putExtra("sms_body", "");
                        // Needed because context may not be an Activity; without a new task flag
                        // startActivity throws.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else
                        Toast.makeText(context, "Invalid number.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Opens the system insert-contact screen with the phone field prefilled and the name left
     * empty for the user.
     */
    public void save() {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, "")
                .putExtra(ContactsContract.Intents.Insert.PHONE, number);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void open() {
        // isOpen turns true even if addView throws, for example without overlay permission; the
        // exception is only logged.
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
     * Removing a view that isn't attached throws; that exception is caught and logged, so a second
     * close only logs.
     */
    public void close() {
        isOpen = false;
        try {
            // remove the view from the window
            (mWindowManager).removeView(mView);
            // invalidate the view
            mView.invalidate();
        } catch (Exception e) {
            Log.d("Error2", e.toString());
        }
    }

    /**
     * Appends each lookup result, then scans the list in arrival order. The first name other than
     * "No Info" is shown and the scan stops; if every entry is "No Info" the view ends up hidden.
     * E.g. results "No Info" then "X" first hide the view, then show X.
     */
    @Override
    public void carrierModel(CarrierModel carrierModel) {
        Log.d("dataaaaa", "carrierModel: END " + carrierModel.getCarrierName());
        carrierNames.add(carrierModel.getCarrierName());
        for (String value : carrierNames) {
            if (!value.equals("No Info")) {
                carrier.setVisibility(View.VISIBLE);
                carrier.setText(value);
                break; // a carrier found for one candidate stays shown
            } else {
                carrier.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null or empty arguments leave the matching view unchanged; a country also makes the country
     * view visible, and nothing here hides it again.
     */
    public void updateData(String name, String number, String country) {
        if (name != null)
            if (!name.equals("")) {
                contactName.setText(name);
            }
        if (number != null)
            if (!number.equals("")) {
                contactNumber.setText(number);
            }
        if (country != null)
            if (!country.equals("")) {
                contactCountry.setVisibility(View.VISIBLE);
                contactCountry.setText(country);
            }
    }

}
