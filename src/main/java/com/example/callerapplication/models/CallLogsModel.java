package com.example.callerapplication.models;

import android.net.Uri;

import java.util.Date;

/**
 * One call log row. type is "INCOMING", "OUTGOING" or "MISSED", or null for any other kind. uri is
 * the cached photo of the caller, or null.
 */
public class CallLogsModel {

    String cachedName;
    String number;
    Date date;
    Uri uri;
    String type;

    public CallLogsModel(String cachedName, String number, Date date, Uri uri, String type) {
        this.cachedName = cachedName;
        this.number = number;
        this.date = date;
        this.uri = uri;
        this.type = type;
    }

    public String getCachedName() {
        return cachedName;
    }

    public String getNumber() {
        return number;
    }

    public Date getDate() {
        return date;
    }

    public Uri getUri() {
        return uri;
    }

    public String getType() {
        return type;
    }
}
