/*
 * Starts CallerActivity with a stored number and SIM account, passed as the extras "number" and
 * "selectedsim".
 */
package com.example.callerapplication.tools;

import android.content.Context;
import android.content.Intent;
import android.telecom.PhoneAccountHandle;

import com.example.callerapplication.activities.CallerActivity;

public class LaunchCallerActivity {

    Context context;
    String number;
    PhoneAccountHandle sim;

    public LaunchCallerActivity(Context context,String number,PhoneAccountHandle sim) {
        this.context = context;
        this.number = number;
        this.sim = sim;
    }

    public void launchActivity() {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-activity context such as a
        // service, where Android would otherwise throw.
        Intent intent = new Intent(context, CallerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("number", number);
        intent.putExtra("selectedsim", sim);
        context.startActivity(intent);
    }
}
