/*
 * Keeps a local SQLite copy of closed-outlet entries in the close_outlet table of the
 * CloseOutletManager database, with each CloseOutletApiModel field stored in one TEXT column. The
 * table and its methods mirror the cart store column for column, but they live in a separate
 * database file. SQLiteOpenHelper runs onCreate on first open and onUpgrade when DATABASE_VERSION
 * is raised. addCloseOutlet, deleteContact and the clear-all methods close the database after use,
 * while getCart, getAllCloseOutlets, updateCart and getContactsCount leave it open.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.CloseOutletApiModel;

import java.util.ArrayList;

public class DatabaseHandlerCloseOutletStatus extends SQLiteOpenHelper {

    // All Static variables
    // Database Version


    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "CloseOutletManager";

    // Table name
    private static final String TABLE_CONTACTS = "close_outlet";

    // Table column names
    private static final String KEY_ID = "id";
    /**
     * The column string is route_name even though the constant's name differs; every query goes
     * through the constant.
     */
    private static final String KEY_PRODUCT_NAME = "route_name";
    private static final String KEY_ZONE_ID = "zone_id";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAYS = "days";
    private static final String KEY_UPLOAD_DATE = "upload_date";
    /**
     * Stores the model's id, which is kept apart from the id row key that SQLite assigns.
     */
    private static final String KEY_PRODUCT_ID = "product_id";

    /**
     * Holds one ADD COLUMN per non-key column, in onCreate's order, for onUpgrade to apply to an
     * older table.
     */
    private String[] ALTER_TABLE_ARRAY = {
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_MONTH + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_DAYS + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_ID + " TEXT; "
    };

    /**
     * The database file is opened lazily on the first call that asks the helper for it.
     */
    public DatabaseHandlerCloseOutletStatus(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id aliases the rowid. getAllCloseOutlets depends on the column order id, route_name,
        // zone_id, month, days, upload_date, product_id, positions 0 to 6.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PRODUCT_NAME + " TEXT, " + KEY_ZONE_ID + " TEXT, " + KEY_MONTH + " TEXT, " + KEY_DAYS + " TEXT, "
                + KEY_UPLOAD_DATE + " TEXT, " + KEY_PRODUCT_ID + " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only when the stored version is lower than
        // DATABASE_VERSION, so while that constant stays at 1 this code does not run.
        if (newVersion > oldVersion) {
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                // The check runs each statement only when SchemaUpgrade.addsExistingColumn returns
                // false. Adding a column name that already exists would throw and stop the
                // remaining statements.
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }

    // Adding new closed outlet entry
    public long addCloseOutlet(CloseOutletApiModel cartModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Without a KEY_ID value, SQLite picks the next row id; the model's id is stored in
        // product_id.
        values.put(KEY_PRODUCT_NAME, cartModel.getRoute_name());
        values.put(KEY_MONTH, cartModel.getMonth());
        values.put(KEY_ZONE_ID, cartModel.getZone_id());
        values.put(KEY_PRODUCT_ID, cartModel.getId());
        values.put(KEY_DAYS, cartModel.getDays());
        values.put(KEY_UPLOAD_DATE, cartModel.getUpload_date());


        // Inserting Row
        long productId = db.insert(TABLE_CONTACTS, null, values);
        // The logged and returned value is the new row id, or -1 when insert fails.
        Log.d("Inserted Id", String.valueOf(productId));

        db.close(); // Closing database connection

        return productId;

    }

    // Getting single closed outlet entry
    public CloseOutletApiModel getCart(long id) {
        // Looks up by row key id, the value addCloseOutlet returned, not by product_id. When no
        // row has that key, null is returned.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE id  = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        CloseOutletApiModel cart = null;

        // If TABLE has rows
        if (cursor.moveToFirst()) {
            do {
                cart = new CloseOutletApiModel();
                // Columns are read by name, so the order in which they were created does not
                // matter here.
                cart.setId(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));
                cart.setRoute_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                cart.setZone_id(cursor.getString(cursor.getColumnIndex(KEY_ZONE_ID)));
                cart.setMonth(cursor.getString(cursor.getColumnIndex(KEY_MONTH)));
                cart.setDays(cursor.getString(cursor.getColumnIndex(KEY_DAYS)));
                cart.setUpload_date(cursor.getString(cursor.getColumnIndex(KEY_UPLOAD_DATE)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cart;
    }

    // Getting all closed outlet entries
    public ArrayList<CloseOutletApiModel> getAllCloseOutlets() {
        ArrayList<CloseOutletApiModel> cartList = new ArrayList<CloseOutletApiModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CloseOutletApiModel cart = new CloseOutletApiModel();
                // Reads by position. Column 0 goes into id first, then column 6 overwrites it, so
                // the model keeps product_id.
                cart.setId(cursor.getString(0));
                cart.setRoute_name(cursor.getString(1));
                cart.setZone_id(cursor.getString(2));
                cart.setMonth(cursor.getString(3));
                cart.setDays(cursor.getString(4));
                cart.setUpload_date(cursor.getString(5));
                cart.setId(cursor.getString(6));
                // Adding entry to list
                cartList.add(cart);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return closed outlet list
        return cartList;
    }

    // Updating single closed outlet entry
    public int updateCart(CloseOutletApiModel cart, long id) {
        // Writes all six data columns of the row whose id matches and returns how many rows
        // changed, 0 or 1.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, cart.getRoute_name());
        values.put(KEY_ZONE_ID, cart.getZone_id());
        values.put(KEY_MONTH, cart.getMonth());
        values.put(KEY_DAYS, cart.getDays());
        values.put(KEY_UPLOAD_DATE, cart.getUpload_date());
        values.put(KEY_PRODUCT_ID, cart.getId());



        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + id, null);
    }

    // Deleting single closed outlet entry
    public void deleteContact(CloseOutletApiModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on product_id, so every row whose product_id equals the model's id is deleted.
        db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?",
                new String[]{String.valueOf(contact.getId())});
        db.close();
    }

    /**
     * Passing null as the where clause deletes every row in the table.
     */
    public void deleteDayInDataTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS,  null, null);
        db.close();
    }

    /**
     * Empties the table the same way as deleteDayInDataTable, but through a raw statement that
     * returns no count.
     */
    public void deleteTableRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_CONTACTS);
        db.close();
    }

    // Getting row count
    public int getContactsCount() {
        // Loads every row only to count them with Cursor.getCount; an empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }


}
