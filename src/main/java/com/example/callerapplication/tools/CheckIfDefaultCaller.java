package com.example.callerapplication.tools;

import android.content.Context;
import android.telecom.TelecomManager;

/**
 * Wraps a Context so callers can ask whether this app is the system's default dialer.
 */
public class CheckIfDefaultCaller {
    Context context;
    public CheckIfDefaultCaller(Context context) {
        this.context = context;
    }

    /**
     * Returns true only when this app's package name matches the one the telecom service reports.
     */
    public boolean isDefaultCallingApp() {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        String dialerPackage = telecomManager.getDefaultDialerPackage();
        // no default dialer may be set, so compare from the known package name
        return context.getPackageName().equals(dialerPackage);
    }
}
