/*
 * Acts on two action requests. State "callcallerr" starts a call to the number through
 * LaunchCallerActivity, and "messagecaller" sends a message through ContactFunctions. In both
 * cases a null number only logs, and afterwards cancel(33) is called on the missedmanager of a
 * running IncomingCallActivity. Any other state does nothing.
 */
package com.example.callerapplication.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.callerapplication.activities.IncomingCallActivity;
import com.example.callerapplication.models.ContactFunctions;
import com.example.callerapplication.tools.LaunchCallerActivity;

public class MissedCallReciever extends BroadcastReceiver {
    String state;
    Bundle extras;
    String number;

    @Override
    public void onReceive(Context context, Intent intent) {

        // If the intent has no extras, the bundle already held in the field is reused.
        if(intent.getExtras() != null) {
            extras = intent.getExtras();
        }

        state = extras.getString("state");
        number = extras.getString("number");

        // state must be present, since switching on a null String throws NullPointerException.
        switch (state) {
            case "callcallerr":
                if(number != null) {
                    Log.d("1fffff", "onReceive: NUM RECEIVED C " +number);
                    new LaunchCallerActivity(context, number, null).launchActivity();
                } else {
                    Log.d("1fffff", "onReceive: NULLL C");
                }
                // The cancel step is skipped when no IncomingCallActivity instance is available.
                if(IncomingCallActivity.getInstance() == null) {
                    return;
                }
                IncomingCallActivity.getInstance().missedmanager.cancel(33);
                break;

            case "messagecaller":
                if(number != null) {
                    new ContactFunctions(number, context).sendMessage();
                    Log.d("1fffff", "onReceive:  M " +number);
                } else {
                    Log.d("1fffff", "onReceive: NULLL M NULL " +number);
                }
                if(IncomingCallActivity.getInstance() == null) {
                    return;
                }
                IncomingCallActivity.getInstance().missedmanager.cancel(33);
                break;

        }


    }
}
