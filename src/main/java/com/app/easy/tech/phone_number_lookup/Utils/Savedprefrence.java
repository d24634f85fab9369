/*
 * Persists three integers, each in its own private SharedPreferences file named the same as its
 * key ("Count", "Default", "ID"). When nothing was saved, each getter returns a fixed fallback: 2,
 * 1 and 1 respectively.
 */
package com.app.easy.tech.phone_number_lookup.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Savedprefrence {

    public static String Count = "Count";
    public static String Default = "Default";
    private static String CONTACT_ID = "ID";

    public static void Count(Context context, int value) {
        Log.d("Utils", "Saving:" + Count + ":" + value);
        SharedPreferences settings = context.getSharedPreferences(Count, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(Count, value);
        // Blocks until the value reaches disk; the boolean result of commit is discarded.
        editor.commit();
    }

    public static int get_Count(Context context) {
        Log.d("Utils", "Get:" + Count);
        SharedPreferences settings = context.getSharedPreferences(Count, Context.MODE_PRIVATE);
        // Returns 2 before Count has ever been called.
        return settings.getInt(Count, 2);
    }

    public static void Default_Count(Context context, int value) {
        SharedPreferences settings = context.getSharedPreferences(Default, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(Default, value);
        editor.commit();
    }

    public static int get_Default_Count(Context context) {
        Log.d("Utils", "Get:" + Default);
        SharedPreferences settings = context.getSharedPreferences(Default, Context.MODE_PRIVATE);
        return settings.getInt(Default, 1);
    }

    /**
     * Uses the Activity only to reach getSharedPreferences and queues the write with apply. getID
     * reads the same file through any Context.
     */
    public static void ID(Activity activity, int initialValue) {
        SharedPreferences prefs = activity.getSharedPreferences(CONTACT_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(CONTACT_ID, initialValue);
        editor.apply(); // Asynchronously
    }

    public static int getID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CONTACT_ID, Context.MODE_PRIVATE);
        return prefs.getInt(CONTACT_ID, 1);
    }
}
