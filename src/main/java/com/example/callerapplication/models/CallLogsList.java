/*
 * Filters the device call log down to one number. The query passes no selection, so every row is
 * read newest first, and the number match happens in Java, one row at a time. Each kept row
 * becomes a CallLogsModel with its type turned into a word. The caller needs READ_CALL_LOG
 * granted, or the query throws SecurityException.
 */
package com.example.callerapplication.models;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Reads the call log entries of one number, newest first.
 */
public class CallLogsList {

    Context context;
    String number;

    public CallLogsList(Context context, String number) {
        this.context = context;
        this.number = number;
    }

    /**
     * Numbers are compared with PhoneNumberUtils.compare, so a contact's number written with spaces,
     * dashes or a country code still matches the form stored in the log.
     */
    public ArrayList<CallLogsModel> contactNumberLogs() {
        ArrayList<CallLogsModel> callLogsModels = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                        CallLog.Calls.CACHED_PHOTO_URI, CallLog.Calls.TYPE}, null, null, CallLog.Calls.DATE + " DESC");
        // A null cursor gives an empty list, the same result as a number with no calls.
        if (cursor == null) {
            return callLogsModels;
        }
        while (cursor.moveToNext()) {
            String logNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            if (!PhoneNumberUtils.compare(number, logNumber)) {
                continue;
            }
            String photo = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_PHOTO_URI));
            String type;
            // Any other call type, such as voicemail, rejected or blocked, gets a null type.
            switch (cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE))) {
                case CallLog.Calls.INCOMING_TYPE:
                    type = "INCOMING";
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    type = "OUTGOING";
                    break;
                case CallLog.Calls.MISSED_TYPE:
                    type = "MISSED";
                    break;
                default:
                    type = null;
            }
            // CACHED_NAME may be null for numbers with no saved contact; DATE is milliseconds
            // since the epoch.
            callLogsModels.add(new CallLogsModel(cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)),
                    logNumber, new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE))),
                    photo != null ? Uri.parse(photo) : null, type));
        }
        // The cursor is closed after the last row; the returned list does not depend on it.
        cursor.close();
        return callLogsModels;
    }
}
