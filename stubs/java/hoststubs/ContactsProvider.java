// Stand-in for the device's contacts provider (com.android.contacts), which Robolectric lacks: raw contacts with name and phone rows in SQLite.
package hoststubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

public class ContactsProvider extends ContentProvider {

    private static final int CONTACTS = 1, CONTACT_ID = 2, CONTACT_LOOKUP = 3, PHONES = 4, PHONE_LOOKUP = 5,
            RAW_CONTACTS = 6, DATA = 7;
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        matcher.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        matcher.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT_ID);
        matcher.addURI(ContactsContract.AUTHORITY, "contacts/lookup/*", CONTACT_LOOKUP);
        matcher.addURI(ContactsContract.AUTHORITY, "contacts/lookup/*/#", CONTACT_LOOKUP);
        matcher.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        matcher.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
        matcher.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        matcher.addURI(ContactsContract.AUTHORITY, "data", DATA);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        //in-memory: a fresh book for each registration
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT, account_name TEXT)");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)");
                // one contact per raw contact; its lookup key is its id
                db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id, CAST(r._id AS TEXT) AS lookup,"
                        + " (SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "') AS display_name,"
                        + " EXISTS (SELECT 1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number,"
                        + " NULL AS photo_uri, NULL AS photo_thumb_uri FROM raw_contacts r");
                // Both views leave the photo columns NULL in this stub, whereas Android fills them
                // when a contact has a photo.
                db.execSQL("CREATE VIEW phones AS SELECT d._id AS _id, d.raw_contact_id AS contact_id, d.raw_contact_id AS raw_contact_id,"
                        + " d.mimetype AS mimetype, d.data1 AS data1, d.data2 AS data2, d.data3 AS data3, c.display_name AS display_name,"
                        + " c.lookup AS lookup, c.photo_uri AS photo_uri, c.photo_thumb_uri AS photo_thumb_uri"
                        + " FROM data d JOIN contacts c ON c._id = d.raw_contact_id WHERE d.mimetype = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Contact-by-id, lookup, raw-contact and data URIs are matched but fall through to null
        // here, while Android's contacts provider answers queries on them.
        switch (matcher.match(uri)) {
            case CONTACTS:
                return db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
            case PHONES:
                return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
            case PHONE_LOOKUP:
                // the phone rows whose number matches loosely, under the PhoneLookup column names
                Cursor phones = db.rawQuery("SELECT contact_id AS _id, display_name, data1 AS number, data2 AS type, data3 AS label,"
                        + " lookup, photo_uri, photo_thumb_uri FROM phones", null);
                MatrixCursor found = new MatrixCursor(projection != null ? projection : phones.getColumnNames());
                while (phones.moveToNext()) {
                    if (PhoneNumberUtils.compare(uri.getLastPathSegment(), phones.getString(phones.getColumnIndex("number")))) {
                        Object[] row = new Object[found.getColumnCount()];
                        for (int i = 0; i < row.length; i++) {
                            row[i] = phones.getString(phones.getColumnIndexOrThrow(found.getColumnName(i)));
                        }
                        found.addRow(row);
                    }
                }
                phones.close();
                return found;
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = matcher.match(uri);
        if (match != RAW_CONTACTS && match != DATA) {
            return null;
        }
        long id = helper.getWritableDatabase().insert(match == RAW_CONTACTS ? "raw_contacts" : "data", null, values);
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String id;
        switch (matcher.match(uri)) {
            case CONTACT_ID:
                id = uri.getLastPathSegment();
                break;
            case CONTACT_LOOKUP:
                id = uri.getPathSegments().get(2);
                break;
            default:
                return 0;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("data", "raw_contact_id = ?", new String[]{id});
        int count = db.delete("raw_contacts", "_id = ?", new String[]{id});
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and return 0 here, while Android's contacts provider applies
        // them.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // This stub gives null for every URI, whereas Android returns MIME types such as
        // Contacts.CONTENT_TYPE for these URIs.
        return null;
    }
}
