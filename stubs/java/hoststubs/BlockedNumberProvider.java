// Stand-in for the device's blocked-number provider (com.android.blockednumber), which Robolectric lacks: blocked numbers in SQLite and the BlockedNumberContract calls.
package hoststubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.telephony.PhoneNumberUtils;

import java.util.Locale;

public class BlockedNumberProvider extends ContentProvider {

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_number TEXT NOT NULL, e164_number TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * Only the exact table path matches; Android's provider also accepts row URIs such as
     * blocked/5.
     */
    private static boolean isBlocked(Uri uri) {
        return uri.getPath() != null && uri.getPath().equals(BlockedNumbers.CONTENT_URI.getPath());
    }

    //the number in E.164 for the device's country, "" when it cannot be formatted
    private static String e164(String number) {
        String formatted = PhoneNumberUtils.formatNumberToE164(number, Locale.getDefault().getCountry());
        return formatted != null ? formatted : "";
    }

    //rows holding the number as given or as its E.164 form
    private static final String MATCH = "original_number = ? OR (e164_number != '' AND e164_number = ?)";

    /**
     * No caller is checked here, unlike Android, which admits only privileged callers such as the
     * default dialer and throws SecurityException for others.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] args = {arg, e164(arg)};
        // Other methods give an empty Bundle here, unlike Android, which throws
        // IllegalArgumentException.
        switch (method) {
            case BlockedNumberContract.METHOD_IS_BLOCKED:
                Cursor cursor = db.query("blocked", null, MATCH, args, null, null, null);
                result.putBoolean(BlockedNumberContract.RES_NUMBER_IS_BLOCKED, cursor.getCount() > 0);
                cursor.close();
                break;
            case BlockedNumberContract.METHOD_UNBLOCK:
                result.putInt(BlockedNumberContract.RES_NUM_ROWS_DELETED, db.delete("blocked", MATCH, args));
                break;
        }
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return isBlocked(uri) ? helper.getReadableDatabase().query("blocked", projection, selection, selectionArgs, null, null, sortOrder) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!isBlocked(uri)) {
            return null;
        }
        if (values.getAsString(BlockedNumbers.COLUMN_E164_NUMBER) == null) {
            values.put(BlockedNumbers.COLUMN_E164_NUMBER, e164(values.getAsString(BlockedNumbers.COLUMN_ORIGINAL_NUMBER)));
        }
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert("blocked", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return isBlocked(uri) ? helper.getWritableDatabase().delete("blocked", selection, selectionArgs) : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
