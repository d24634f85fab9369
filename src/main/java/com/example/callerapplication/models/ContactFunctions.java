package com.example.callerapplication.models;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.tools.LaunchCallerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Actions on one phone number: its contact name and photo, message, call, contact delete and the
 * system block list. The block list methods need API 24 (N).
 */
public class ContactFunctions {

    String number;
    Context context;

    public ContactFunctions(String number, Context context) {
        this.number = number;
        this.context = context;
    }

    /**
     * One column of the first contact that has this number, or null when no contact has it.
     */
    private String lookupColumn(String column) {
        if (number == null || number.isEmpty()) {
            return null;
        }
        String value = null;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            cursor.close();
        }
        return value;
    }

    //contact name of the number, "" when no contact has it
    public String getContactName() {
        String name = lookupColumn(ContactsContract.PhoneLookup.DISPLAY_NAME);
        return name != null ? name : "";
    }

    //contact photo of the number, null when there is none
    public Bitmap contactImage() {
        String photo = lookupColumn(ContactsContract.PhoneLookup.PHOTO_URI);
        if (photo == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(photo));
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void sendMessage() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number)));
        // NEW_TASK is needed because the context may be a receiver's rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * With two or more call-capable SIMs the sim_dialog picks the first or the second. Otherwise,
     * or without READ_PHONE_STATE to list them, the call goes out on the default account.
     */
    public void checkForDualSim(String number) {
        List<PhoneAccountHandle> phoneAccountHandles = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            phoneAccountHandles = telecomManager.getCallCapablePhoneAccounts();
        }
        if (phoneAccountHandles != null && phoneAccountHandles.size() > 1) {
            simDialog(number, phoneAccountHandles);
        } else {
            new LaunchCallerActivity(context, number, null).launchActivity();
        }
    }

    private void simDialog(String number, List<PhoneAccountHandle> list) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.sim_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogs_back);
        // Outside an activity (the call-ended overlay) the chooser has to be an overlay window too.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        TextView sim1 = dialog.findViewById(R.id.sim1);
        TextView sim2 = dialog.findViewById(R.id.sim2);
        sim1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LaunchCallerActivity(context, number, list.get(0)).launchActivity();
                dialog.dismiss();
            }
        });
        sim2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LaunchCallerActivity(context, number, list.get(1)).launchActivity();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Deletes each contact that has this phone and exactly this display name.
     */
    public void deleteContact(Context context, String phone, String name) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        Cursor cursor = resolver.query(uri, new String[]{ContactsContract.PhoneLookup.LOOKUP_KEY,
                ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            if (TextUtils.equals(name, cursor.getString(1))) {
                resolver.delete(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, cursor.getString(0)), null, null);
            }
        }
        cursor.close();
    }

    public boolean checkBlocked() {
        return BlockedNumberContract.isBlocked(context, number);
    }

    public void blockNumber() {
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
    }

    public void unblocknumber() {
        unblockBlockListnumber(number);
    }

    public void unblockBlockListnumber(String number) {
        BlockedNumberContract.unblock(context, number);
    }

    //every number in the system block list
    public ArrayList<BlockedNumberModel> blockcontactlist() {
        ArrayList<BlockedNumberModel> blockedNumberModels = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                        BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                blockedNumberModels.add(new BlockedNumberModel(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return blockedNumberModels;
    }
}
