/*
 * Turns phone-state broadcasts into caller overlays. The first broadcast that carries a number
 * builds a DialogWindow and a CallEndedDialog and, when a network is up, asks GetApiNumber for
 * caller details. A ringing state opens the window with the best name known so far, an off-hook
 * state closes it, and an idle state after an incoming ring swaps it for the call-ended dialog.
 * The dialogs and the call flags are static, so they carry over between broadcasts and receiver
 * instances. The windowObjectInit flag allows one setup per call until the idle branch clears it.
 */
package com.example.callerapplication.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.example.callerapplication.activities.IncomingCallActivity;
import com.example.callerapplication.interfaces.ApiDataInterface;
import com.example.callerapplication.models.ContactFunctions;
import com.example.callerapplication.models.GetApiNumber;
import com.example.callerapplication.tools.TimeCounter;
import com.example.callerapplication.viewutil.CallEndedDialog;
import com.example.callerapplication.viewutil.DialogWindow;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class CallReciever extends BroadcastReceiver implements ApiDataInterface {

    static DialogWindow dialogWindow;
    static CallEndedDialog callEndedDialog;
    /**
     * Points at whichever instance handled the latest broadcast and stays null until the first
     * onReceive runs.
     */
    private static CallReciever recieverinstance;
    /**
     * Set once the dialogs exist for the current number and cleared only after an incoming call
     * ends, so later broadcasts for the same call reuse the same dialogs and API request.
     */
    static boolean windowObjectInit;
    /**
     * True from a ringing broadcast with a number until the idle branch shows the ended dialog, so
     * the ended dialog only opens for calls that rang first.
     */
    static boolean incoming;
    static boolean offhook;
    static boolean notifinitialize;
    static boolean callinitialize = true;
    AudioManager audioManager;
    public Context context;
    GetApiNumber getApiNumber;
    ScheduledThreadPoolExecutor pool;
    String contactName;
    String contactNumber;
    /**
     * name, phone and country are filled only by apiDataCallback and stay null until a response
     * arrives.
     */
    String name;
    String phone;
    String country;
    String code;
    String uuid;
    TimeCounter timeCounter;

    public static CallReciever getInstance(){
        return recieverinstance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context is stored before anything else because isNetworkConnected reads this field
        // rather than a parameter.
        this.context = context;
        recieverinstance = this;

        // Both branches clear callinitialize; the first also dismisses a call-ended dialog left
        // open from an earlier call before the new state is handled.
        if(callEndedDialog != null && callEndedDialog.isOpen) {
            callEndedDialog.close();
            callinitialize = false;
        } else {
            callinitialize = false;
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

        // Broadcasts without the incoming-number extra leave contactName and contactNumber as they
        // were.
        if (number != null) {
            ContactFunctions contactFunctions = new ContactFunctions(number, context);
            this.contactName = contactFunctions.getContactName();
            this.contactNumber = number;
        }

        if(!windowObjectInit && number != null) {
            Log.d("mprrrrr", "Its !windowObjectInit && number != null "+number);
            dialogWindow = new DialogWindow(context, number);
            callEndedDialog = new CallEndedDialog(context, number);

            if(isNetworkConnected()) {
                getApiCall(number, context);
            }

            windowObjectInit = true;


        }

        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) { //incoming
            Log.d("mprrrrr", "Its EXTRA_STATE_IDLE");

            if (number != null) {
                Log.d("mprrrrr", "Its EXTRA_STATE_RINGING after num !null "+number);
                incoming = true;

                if (callEndedDialog != null) {
                    callEndedDialog.close();
                }

                dialogWindow.open();
                // The API name wins over the address-book name; if the response has not arrived,
                // name is null and contactName is shown instead.
                dialogWindow.updateData(name != null ? name : contactName, phone, country);


            }
        }


        if(TelephonyManager.EXTRA_STATE_IDLE.equals(state)) { //call ended
            Log.d("mprrrrr", "Its  bef check EXTRA_STATE_IDLE");

            if(dialogWindow != null && callEndedDialog !=null && !callinitialize && incoming && number != null) {
                Log.d("mprrrrr", "Its EXTRA_STATE_IDLE after num !null "+number);
                dialogWindow.close(false, null);
                callEndedDialog.open();
                // Shows the number from the broadcast first; the API phone replaces it only when
                // name, phone and country are all present.
                callEndedDialog.updateData(name, contactNumber, country);

                if(name != null && phone != null && country != null) {
                    callEndedDialog.updateData(name, phone, country);
                }


                // Clearing both flags lets the next call build fresh dialogs and request its own
                // API data.
                windowObjectInit = false;

                incoming = false;

            } else {
                Log.d("mprrrrr", "Its EXTRA_STATE_IDLE after num NULL");
            }

        }

        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {//call answered
            Log.d("mprrrrr", "Its EXTRA_STATE_OFFHOOK ");
            // callinitialize records the answer and is cleared again at the start of the next
            // broadcast.
            callinitialize = true;

            if (dialogWindow != null && number != null) {
                dialogWindow.close(false, null);

            }

            offhook = true;

        }

    }

    private void getApiCall(String number, Context context) {
        // This receiver is handed over as the ApiDataInterface, which is the only route here by
        // which name, phone and country get set.
        getApiNumber = new GetApiNumber(context, number, this);
        getApiNumber.postData();
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network this yields false, so no request is sent and only contact data is
        // shown.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }



    @Override
    public void apiDataCallback(String uuid, String name, String phone, String code, String country) {
        // Values are stored even when some are null, but the dialogs are updated only when all
        // three are present.
        this.name = name;
        this.phone = phone;
        this.country = country;

        if(name != null && phone != null && country != null) {
            dialogWindow.updateData(name, phone, country);
            callEndedDialog.updateData(name, phone, country);

            // When no IncomingCallActivity instance is available, its location is simply left
            // unchanged.
            if(IncomingCallActivity.getInstance() == null) {
                return;
            }

            IncomingCallActivity.getInstance().updateLocation(country);
        }


    }

    /**
     * Failures leave the stored fields untouched, so the dialogs keep showing contact-derived
     * data.
     */
    @Override
    public void error(String error) {

    }


}
