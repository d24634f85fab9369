// Stand-in for the device's call-log provider (call_log), which Robolectric lacks: the calls table in SQLite.
package hoststubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CallLog;

public class CallLogProvider extends ContentProvider {

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER, duration INTEGER,"
                        + " type INTEGER, new INTEGER, name TEXT, numbertype INTEGER, numberlabel TEXT, lookup_uri TEXT, photo_uri TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * Only the exact calls path matches; Android also serves row URIs such as calls/7.
     */
    private static boolean isCalls(Uri uri) {
        return uri.getPath() != null && uri.getPath().equals(CallLog.Calls.CONTENT_URI.getPath());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return isCalls(uri) ? helper.getReadableDatabase().query("calls", projection, selection, selectionArgs, null, null, sortOrder) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return isCalls(uri) ? ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert("calls", null, values)) : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return isCalls(uri) ? helper.getWritableDatabase().delete("calls", selection, selectionArgs) : 0;
    }

    /**
     * Updates change nothing and return 0 here, while Android's call log provider applies them.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
