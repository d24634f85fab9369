/*
 * Scans the device contacts for stored numbers that equal the given phone string and passes each
 * match to the NumberData callback as a ContactsModel. Work runs on the caller's thread, one
 * contact query plus one phone query per contact that has numbers.
 */
package com.example.callerapplication.models;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract;

import com.example.callerapplication.interfaces.NumberData;

import java.util.ArrayList;

public class NumberinPhoneData {

    ArrayList<ContactsModel> contactsModels = new ArrayList<>();
    Context context;
    String phone;
    ContactsModel contactsModel;
    NumberData numberData;
    Bitmap bitmap;
    public NumberinPhoneData(Context context,String phone,NumberData numberData){
        this.context = context;
        this.phone = phone;
        this.numberData = numberData;
    }


    //look up the number among the device contacts
    public synchronized void getContactList() {
        String name;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // A null cursor counts as zero rows, which skips the scan; the close below checks for null
        // again.
        if ((cursor != null ? cursor.getCount() : 0) > 0) {
            while (cursor != null && cursor.moveToNext()) {
                final String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    // Fetches only this contact's phone rows, selected by CONTACT_ID.
                    Cursor pCur = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    while (pCur.moveToNext()) {
                        String phoneno = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Plain string equality, so the same number stored with spaces, dashes or
                        // a country prefix does not match. Every matching row fires the callback,
                        // so a number on several contacts, or stored twice, is reported more than
                        // once.
                        if (phone.equals(phoneno)) {
                            contactsModel = new ContactsModel(name, phoneno, null);
                            numberData.numberData(contactsModel);
                        }
                    }
                    pCur.close();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
