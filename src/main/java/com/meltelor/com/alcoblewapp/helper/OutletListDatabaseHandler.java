/*
 * Persists OutletListModel records in the outlet table of its own database file, one row per
 * outlet. SQLiteOpenHelper calls onCreate to build the table on first open and onUpgrade to add
 * missing columns when DATABASE_VERSION rises. Every other method gets the database from the
 * helper and runs one statement: an insert returning the new key, a lookup or update by that
 * integer key, a full read, a delete by outlet_id, a clear, or a count. addOutlet and the delete
 * methods close the connection afterwards, and the helper reopens it on the next request.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.OutletListModel;

import java.util.ArrayList;

public class OutletListDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing install. onUpgrade
     * then runs each statement in ALTER_TABLE_ARRAY whose column the table does not have yet.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "OutletManager";
    private static final String TABLE_CONTACTS = "outlet";

    private static final String KEY_ID = "id";
    /**
     * KEY_PRODUCT_NAME is the outlet_name column, and the image column here is spelled
     * outlet_Image.
     */
    private static final String KEY_PRODUCT_NAME = "outlet_name";
    private static final String KEY_ROUTE_ID = "route_id";
    private static final String KEY_ROUTE_NAME = "route_name";
    private static final String KEY_OUTLET_ID = "outlet_id";
    private static final String KEY_OUTLET_IMAGE = "outlet_Image";
    private String outlet_name;
    private String route_id;
    private String route_name;
    private String outlet_id;

    /**
     * Gives each data column an ADD COLUMN so a table missing it can gain it on upgrade; such
     * columns land after the ones onCreate declared.
     */
    private String[] ALTER_TABLE_ARRAY = {
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ROUTE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ROUTE_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_OUTLET_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_OUTLET_IMAGE + " TEXT; "

    };


    public OutletListDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fixed positions for getAllOutlet: 0 id, 1 outlet_name, 2 route_id, 3 route_name, 4
        // outlet_id, 5 outlet_Image. id, as INTEGER PRIMARY KEY, is the rowid SQLite assigns.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY, "
                + KEY_PRODUCT_NAME + " TEXT, "
                + KEY_ROUTE_ID + " TEXT, "
                + KEY_ROUTE_NAME + " TEXT, "
                + KEY_OUTLET_ID + " TEXT, "
                + KEY_OUTLET_IMAGE + " TEXT "
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only on a version rise; each statement is skipped when its column exists, since
        // SQLite refuses a duplicate column and the failure would stop the upgrade.
        if (newVersion > oldVersion) {
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }

    /**
     * Returns the rowid SQLite gives the new row, or -1 if SQLiteDatabase.insert fails; id is left
     * out of the values so SQLite picks it.
     */
    public long addOutlet(OutletListModel add) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, add.getOutlet_name());
        values.put(KEY_ROUTE_NAME, add.getRoute_name());
        values.put(KEY_ROUTE_ID, add.getRoute_id());
        values.put(KEY_OUTLET_ID, add.getOutlet_id());
        values.put(KEY_OUTLET_IMAGE, add.getOutlet_image());

        // Inserting Row
        long row_id = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id", String.valueOf(row_id));
        db.close(); // Closing database connection
        return row_id;
    }

    /**
     * Copies the five data columns by name into a new model, leaving the key out. Null means no
     * row has this id; the primary key allows at most one match, so the loop runs no more than
     * once.
     */
    public OutletListModel getLocation(long id) {
        String search_date = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + " " + " = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(search_date, null);
        OutletListModel list = null;
        if (cursor.moveToFirst()) {
            do {
                list = new OutletListModel();
                list.setOutlet_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                list.setRoute_name(cursor.getString(cursor.getColumnIndex(KEY_ROUTE_NAME)));
                list.setRoute_id(cursor.getString(cursor.getColumnIndex(KEY_ROUTE_ID)));
                list.setOutlet_id(cursor.getString(cursor.getColumnIndex(KEY_OUTLET_ID)));
                list.setOutlet_image(cursor.getString(cursor.getColumnIndex(KEY_OUTLET_IMAGE)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Reads every row into its own model, giving an empty list rather than null when the table is
     * empty. Positions 1, 2, 3 and 5 map to outlet_name, route_id, route_name and outlet_Image,
     * and hold only while the columns sit in onCreate's order.
     */
    public ArrayList<OutletListModel> getAllOutlet() {
        ArrayList<OutletListModel> contactList = new ArrayList<OutletListModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                OutletListModel list = new OutletListModel();
                list.setOutlet_id(cursor.getString(0));
                list.setOutlet_name(cursor.getString(1));
                list.setRoute_id(cursor.getString(2));
                list.setRoute_name(cursor.getString(3));
                list.setOutlet_id(cursor.getString(4));
                list.setOutlet_image(cursor.getString(5));
                contactList.add(list);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Sets all five data columns on the row with this key, so null getter values become NULL. The
     * result is the number of rows changed, 0 when the id is absent.
     */
    public int updateLocation(OutletListModel list, long id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, list.getOutlet_name());
        values.put(KEY_ROUTE_NAME, list.getRoute_name());
        values.put(KEY_OUTLET_ID, list.getOutlet_id());
        values.put(KEY_ROUTE_ID, list.getRoute_id());
        values.put(KEY_OUTLET_IMAGE, list.getOutlet_image());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + id, null);
    }

    public void deleteContact(OutletListModel contact) {
        // Because outlet_id is not unique, this removes all rows sharing the outlet id.
        SQLiteDatabase db = this.getWritableDatabase();
        // The value is bound as text, matching the text outlet_id column.
        db.delete(TABLE_CONTACTS, KEY_OUTLET_ID + " = ?", new String[]{String.valueOf(contact.getOutlet_id())});
        db.close();
    }

    /**
     * Deletes all rows through the API with no where clause; the table itself stays.
     */
    public void deleteDayInDataTable() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete(TABLE_CONTACTS, null, null);
        sqLiteDatabase.close();
    }

    /**
     * Clears the table like deleteDayInDataTable, but through raw SQL.
     */
    public void deleteTableRecord() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_CONTACTS);
        sqLiteDatabase.close();
    }

    // Getting contacts Count
    public int getContactsCount() {
        // Fetches all rows only to read the cursor's count; 0 for an empty table.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
