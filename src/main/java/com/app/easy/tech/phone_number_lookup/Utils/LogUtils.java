/*
 * Collects app-wide constants, helpers over the default SharedPreferences and a log-tag builder.
 * The setting getters take both their keys and their defaults from string resources, so preference
 * screens and code must use the same resource keys. Numeric settings are stored as strings and
 * parsed on every read.
 */
package com.app.easy.tech.phone_number_lookup.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.app.easy.tech.phone_number_lookup.R;

public class LogUtils {


    public static final String DIALOG_CHECK = "0";
    public static String key_contact = "contact";
    /**
     * Has no initial value, so it stays null until assigned.
     */
    public static String KEY_CLICK_COUNT;
    public static final int ONE_SECOND_IN_MILLIS = 1000;

    public static final String PHONE = "history";
    public static final String DATA1 = "data1";
    public static final String ADDRESS = "address";
    public static final String DATA2 = "data2";

    public static final String KEY_CONTACT = "KEY_CONTACT";

    public static final String RATE_APP_URL = "https://play.google.com/store/apps/details?id=ir.hi.voice.dialer";
    public static final String TEL_PREFIX = "tel:";
    public static final String PRIVACY_POLICY_URL = "http://www.appmaker.example/privacy/privacy_policy.html";

    public static String key_pdtitle = "key_pdtitle";
    public static String key_mdataaarya = "key_mdataaarya";
    /**
     * Writes go through apply, which updates the in-memory map at once, so a getString right after
     * sees the new value while the disk write finishes later.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key) {
        // Keys that are absent come back as an empty string.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static final String LOG_PREFIX = "gdg_";

    public static final int LOG_PREFIX_LENGTH = 4;

    public static String makeLogTag(Class cls) {
        return makeLogTag(cls.getSimpleName());
    }

    /**
     * Names longer than 19 characters keep only their first 18. A 25-character name gives a
     * 22-character tag, while a 19-character name is kept whole and gives 23.
     */
    public static String makeLogTag(String name) {
        if (name.length() > 19) {
            return "gdg_" + name.substring(0, 18);
        }

        return "gdg_" + name;
    }

    //setting

    public static int getDelayBeforeAutoCall(Context context) {
        // Both the stored value and the default are text; a stored value that is not an integer
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.key_time_before_call), context.getString(R.string.default_auto_call_delay)));
    }

    public static double getSearchTolerance(Context context) {
        // Follows the same pattern but parses a double, so a stored "0.6" yields 0.6, and
        // non-numeric text throws NumberFormatException.
        return Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.key_search_tolerance), context.getString(R.string.default_search_tolerance)));
    }

    public static boolean isAutoCallEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.key_auto_call), false);
    }

    public static boolean isAutoPickFirstContactEnabled(Context context) {
        // Unlike the other switches, this one defaults to true when it was never set.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.key_auto_pick), true);
    }

    public static boolean isShowingDialWindowBeforeCallEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.key_show_dial_window_before_call), false);
    }

    public static boolean isShowingOnlyOneContactResultEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.key_one_contact), false);
    }

    public static void setShowRateDialog(Context context, boolean show) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.key_show_rate_dialog), show).apply();
    }

    public static boolean showRateDialog(Context context) {
        // Defaults to true, so the dialog counts as due until setShowRateDialog(context, false) is
        // stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.key_show_rate_dialog), true);
    }




    public static final String HIGH_VALUE = "0.5";
    public static final String NORMAL_VALUE = "0.6";
    public static final String LOW_VALUE = "0.7";


}
