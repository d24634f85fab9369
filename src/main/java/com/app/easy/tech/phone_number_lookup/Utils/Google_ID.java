/*
 * Stores small string and boolean values in two private SharedPreferences files named by the
 * public static fields GOOGLE_AD_ID and show, so reassigning those fields at runtime redirects
 * later reads and writes. The GOOGLE_AD_ID/get_GOOGLE_AD_ID pair and the set_ID/get_ID pair share
 * one file and key space. The first pair logs and writes synchronously with commit, and the second
 * queues the write with apply.
 */
package com.app.easy.tech.phone_number_lookup.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Google_ID {

    public static String GOOGLE_AD_ID = "google_ad_id";
    public static String show = "Show";
    /**
     * Has no initial value, so unboxing it before some caller assigns it throws
     * NullPointerException.
     */
    public static Boolean Activity_OPEN;

    public static void GOOGLE_AD_ID(Context context, String key, String value) {
        Log.d("Utils", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences(GOOGLE_AD_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String get_GOOGLE_AD_ID(Context context, String key) {
        Log.d("Utils", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences(GOOGLE_AD_ID, Context.MODE_PRIVATE);
        // A missing key reads as "1", not null, and get_ID uses the same fallback.
        return settings.getString(key, "1");
    }

    public static void show(Context context, String key, boolean value) {
        Log.d("Utils", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences(show, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean get_show(Context context, String key) {
        Log.d("Utils", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences(show, Context.MODE_PRIVATE);
        // Flags that were never saved read as false.
        return settings.getBoolean(key, false);
    }

    public static void set_ID(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(GOOGLE_AD_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply(); // Asynchronously
    }

    public static String get_ID(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(GOOGLE_AD_ID, Context.MODE_PRIVATE);
        return settings.getString(key, "1");
    }
}
