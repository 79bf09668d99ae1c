/*
 * Keeps outlet and route records in a local SQLite table and maps them to and from
 * FilterComptitorModel, with SQLite assigning each row an integer id. SQLiteOpenHelper builds the
 * table through onCreate the first time the database is opened, and calls onUpgrade when the
 * stored version is below DATABASE_VERSION so the listed columns can be added. Every method first
 * asks the helper for its shared connection. The insert and delete methods close that connection
 * afterwards, while the query, update and count methods leave it open; the helper opens it again
 * on the next request. Reads and updates find a row by id, and single deletes find rows by
 * outlet_id.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.FilterComptitorModel;

import java.util.ArrayList;

public class ComptitorSelfDatabaseHandler  extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "SelfComptitorManager";
    // Outlets table name
    private static final String TABLE_CONTACTS = "comptitor_self_vis";
    // Outlets Table Columns names
    private static final String KEY_ID = "id";
    /**
     * Column names as stored; the outlet name goes in the column outlet_name even though its
     * constant is KEY_PRODUCT_NAME.
     */
    private static final String KEY_PRODUCT_NAME = "outlet_name";
    private static final String KEY_ROUTE_ID = "route_id";
    private static final String KEY_ROUTE_NAME = "route_name";
    private static final String KEY_OUTLET_ID = "outlet_id";
    private String outlet_name,route_id,route_name,outlet_id;

    /**
     * One ALTER statement for each non-key column, each adding it as TEXT and run in array order
     * by onUpgrade; SQLite rejects adding a column name that is already there, so such a statement
     * must be skipped before it runs.
     */
    private String[] ALTER_TABLE_ARRAY = {
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ROUTE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ROUTE_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_OUTLET_ID + " TEXT; "};


    public ComptitorSelfDatabaseHandler (Context context) {
        // Passing null as the factory selects the default cursor factory; the name picks the
        // database file and the version decides whether onCreate or onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the positions that getAllOutlet reads by index: 0 id, 1
        // outlet_name, 2 route_id, 3 route_name, 4 outlet_id.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID
                + " INTEGER PRIMARY KEY, "+ KEY_PRODUCT_NAME + " TEXT, "
                + KEY_ROUTE_ID +
                    " TEXT, " + KEY_ROUTE_NAME + " TEXT, " + KEY_OUTLET_ID + " TEXT "+")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database: add the columns listed in ALTER_TABLE_ARRAY
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                // A statement is executed only when SchemaUpgrade.addsExistingColumn returns false
                // for it, so each column is added at most once.
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }
    // code to add a new outlet
    public long addOutlet(FilterComptitorModel contact) {
        // id is left out of the values, so SQLite assigns the next row id; insert returns that id,
        // or -1 if the row could not be written.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, contact.getOutlet_name());
        values.put(KEY_ROUTE_NAME, contact.getRoute_name());
        values.put(KEY_ROUTE_ID, contact.getRoute_id());
        values.put(KEY_OUTLET_ID, contact.getOutlet_id());
        // Inserting Row
        long insetId = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id",""+insetId);
        // After this close, the next getWritableDatabase call opens the connection again.
        db.close(); // Closing database connection
        return insetId;
    }
    // code to get the single outlet
    public FilterComptitorModel getLocation(long id) {
        // The id is a long, so the joined SQL holds only a number; because id is the primary key,
        // at most one row matches, and null is returned when none does.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + "  = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        FilterComptitorModel getlocationObject=null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                getlocationObject = new FilterComptitorModel();
                getlocationObject.setOutlet_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                getlocationObject.setRoute_name(cursor.getString(cursor.getColumnIndex(KEY_ROUTE_NAME)));
                getlocationObject.setRoute_id(cursor.getString(cursor.getColumnIndex(KEY_ROUTE_ID)));
                getlocationObject.setOutlet_id(cursor.getString(cursor.getColumnIndex(KEY_OUTLET_ID)));
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed here; the connection stays open for later calls.
        cursor.close();
        return getlocationObject;
    }
    // Getting All Outlets
    public ArrayList<FilterComptitorModel> getAllOutlet () {
        ArrayList<FilterComptitorModel> contactList = new ArrayList <FilterComptitorModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Returns an empty list when the table is empty; the reads below use column positions that
        // match the CREATE TABLE order.
        if (cursor.moveToFirst()) {
            do {
                FilterComptitorModel contact = new FilterComptitorModel();
                contact.setOutlet_id(cursor.getString(0));
                contact.setOutlet_name(cursor.getString(1));
                contact.setRoute_name(cursor.getString(3));
                contact.setRoute_id(cursor.getString(2));
                contact.setOutlet_id(cursor.getString(4));
                // Adding outlet to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return outlet list
        return contactList;
    }
    /**
     * Overwrites the four data columns of the row whose id equals locationId and returns the
     * number of rows changed, which is 0 when no row has that id; the connection is left open.
     */
    public int updateLocation(FilterComptitorModel location,long locationId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, location.getOutlet_name());
        values.put(KEY_ROUTE_NAME, location.getRoute_name());
        values.put(KEY_OUTLET_ID, location.getOutlet_id());
        values.put(KEY_ROUTE_ID, location.getRoute_id());
        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID+ " = " + locationId,null);
    }
    // Deleting single row
    public void deleteContact(FilterComptitorModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The rows removed are those whose outlet_id equals the model's outlet id. The value is bound as
        // an argument rather than joined into the SQL.
        db.delete(TABLE_CONTACTS, KEY_OUTLET_ID + " = ?",
                new String[] { String.valueOf(contact.getOutlet_id()) });
        db.close();
    }
    /**
     * A null where clause matches every row, so this empties the table; the count that delete
     * returns is discarded.
     */
    public void deleteDayInDataTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, null, null);
        db.close();
    }
    /**
     * Empties the table the same way as deleteDayInDataTable, but through raw SQL, so no row count
     * comes back.
     */
    public void deleteTableRecord(){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from "+ TABLE_CONTACTS);
        sqLiteDatabase.close();
    }
    // Getting row count
    public int getContactsCount() {
        // Counts rows by loading all of them and reading the cursor size, so the cost grows with
        // the table.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
