/*
 * Turns the phone-number rows of the system contacts provider into a list of ContactsModel
 * objects. getContactList asks for three columns, reads each row by column name, replaces a
 * missing thumbnail with "", closes the cursor and sorts the result by name.
 */
package com.example.callerapplication.models;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reads the device contacts, one row per phone number, sorted by name whatever its case.
 */
public class ContactsList {

    /**
     * Kept for the life of the object; each getContactList call takes its ContentResolver again
     * and runs a fresh query, so nothing is cached between calls.
     */
    Context context;

    public ContactsList(Context context) {
        this.context = context;
    }

    /**
     * A contact without a photo gets "" as its uri string, so callers can always Uri.parse it.
     */
    public ArrayList<ContactsModel> getContactList() {
        ArrayList<ContactsModel> contactsModels = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI}, null, null, null);
        // The query can return null; the method then skips reading, still sorts, and returns an
        // empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String photo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
                contactsModels.add(new ContactsModel(name, phone, photo != null ? photo : ""));
            }
            cursor.close();
        }
        // Case is ignored, so "alice" comes before "Bob", whereas plain compareTo would put "Bob"
        // first because uppercase letters order before lowercase.
        Collections.sort(contactsModels, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return contactsModels;
    }
}
