package com.fennetix.qijia.business.businesscardholder;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts for the tests (Robolectric has no contacts provider): raw contacts and their
 * data rows (mimetype, data1..data15) kept in memory; the data table answers queries in raw-contact
 * order, and inserts (the app's applyBatch) add rows.
 */
public class TestContactsProvider extends ContentProvider {

    /**
     * One name per column a data row can carry: raw contact id, mimetype, then data1 to data15, so
     * 17 in all.
     */
    static final String[] COLUMNS = new String[17];

    static {
        COLUMNS[0] = ContactsContract.Data.RAW_CONTACT_ID;
        COLUMNS[1] = ContactsContract.Data.MIMETYPE;
        for (int i = 1; i <= 15; i++) {
            // The offset of one puts data1 at index 2 and data15 at index 16, the last slot.
            COLUMNS[i + 1] = "data" + i;
        }
    }

    /** Data rows, one ContentValues each. */
    public final List<ContentValues> data = new ArrayList<ContentValues>();
    /** Raw contacts inserted (their values). */
    public final List<ContentValues> rawContacts = new ArrayList<ContentValues>();

    /** Registers a provider for the "com.android.contacts" authority and returns it. */
    public static TestContactsProvider install() {
        return Robolectric.setupContentProvider(TestContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Adds a contact: a name row, a mobile row and, when given, a company row. */
    public void addContact(String name, String mobile, String company) {
        // Ids start at 1 and follow the raw contact count, so they match the ids insert hands out
        // for raw contacts.
        long id = rawContacts.size() + 1;
        rawContacts.add(new ContentValues());
        data.add(row(id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data1", name));
        ContentValues phone = row(id, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1", mobile);
        phone.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        data.add(phone);
        if (company != null) {
            ContentValues org = row(id, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "data1", company);
            org.put("data2", ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
            data.add(org);
        }
    }

    private static ContentValues row(long rawId, String mimetype, String key, String value) {
        ContentValues v = new ContentValues();
        v.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
        v.put(ContactsContract.Data.MIMETYPE, mimetype);
        v.put(key, value);
        return v;
    }

    /** The values of one column of the data rows of this mimetype, in order. */
    public List<String> values(String mimetype, String column) {
        List<String> out = new ArrayList<String>();
        for (ContentValues v : data) {
            if (mimetype.equals(v.getAsString(ContactsContract.Data.MIMETYPE))) {
                // A row that lacks the column adds null here.
                out.add(v.getAsString(column));
            }
        }
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection, selection and sort order are ignored, so every query gets all data rows
        // with all 17 columns.
        MatrixCursor c = new MatrixCursor(COLUMNS);
        List<ContentValues> rows = new ArrayList<ContentValues>(data);
        // Every row must carry a raw contact id, or unboxing it throws. The sort is stable, so one
        // contact's rows keep their insertion order.
        rows.sort((a, b) -> Long.compare(a.getAsLong(COLUMNS[0]), b.getAsLong(COLUMNS[0])));
        for (ContentValues v : rows) {
            Object[] values = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                values[i] = v.get(COLUMNS[i]);
            }
            c.addRow(values);
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The path prefix alone picks the table. Any other path, such as the data one, adds a data
        // row.
        if (uri.getPath().startsWith("/raw_contacts")) {
            rawContacts.add(values);
            // The returned id is the 1-based position in the list.
            return ContentUris.withAppendedId(uri, rawContacts.size());
        }
        data.add(values);
        return ContentUris.withAppendedId(uri, data.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
