/*
 * Keeps route records in a local SQLite table, beat_route in the BeatRouteManager database,
 * through SQLiteOpenHelper. The helper creates the table on first open. On a version increase it
 * adds any column from ALTER_TABLE_ARRAY that the table lacks. Each row has a local integer key in
 * id and the model's own id in product_id. addRoute, getLocation and updateLocation work with the
 * local key, while deleteContact matches on product_id.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.BeatRouteListModel;

import java.util.ArrayList;

public class BeatRouteListDatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "BeatRouteManager";

    // Routes table name
    private static final String TABLE_CONTACTS = "beat_route";

    // Routes Table Columns names
    private static final String KEY_ID = "id";
    /**
     * Column for the route name; the field name does not match the column name "route_name".
     */
    private static final String KEY_PRODUCT_NAME = "route_name";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_ZONE_ID = "zone_id";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAYS = "days";
    private static final String KEY_UPLOAD_DATE = "upload_date";

    /**
     * One ALTER per column except id, each adding a TEXT column; onUpgrade runs only those whose
     * column is absent.
     */
    private String[] ALTER_TABLE_ARRAY = {
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_MONTH + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_DAYS + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_ID + " TEXT; "

    };

    public BeatRouteListDatabaseHandler(Context context) {
        // A null factory gives default cursors. With version 1, onUpgrade runs only once
        // DATABASE_VERSION is raised above the stored value.
        super(context, DATABASE_NAME, null , DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias of the rowid, so SQLite assigns it on insert
        // because addRoute never sets it.
        String CREATE_CONTACTS_TABLE =
                "CREATE TABLE " + TABLE_CONTACTS + "("
                        + KEY_ID + " INTEGER PRIMARY KEY, "+ KEY_PRODUCT_NAME + " TEXT, " + KEY_ZONE_ID + " TEXT, " + KEY_MONTH + " TEXT, " + KEY_DAYS + " TEXT, "+ KEY_UPLOAD_DATE + " TEXT, " + KEY_PRODUCT_ID + " TEXT" + " )";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only when the stored version is lower, so this check
        // always passes. Any version bump runs every ALTER whose column is missing.
        if (newVersion > oldVersion) {
            for (int i = 0 ; i < ALTER_TABLE_ARRAY.length ; i++)
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
        }
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new route
    public long addRoute(BeatRouteListModel beatRouteListModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The model's id is stored in product_id, not in the id key column.
        values.put(KEY_PRODUCT_NAME, beatRouteListModel.getRoute_name());
        values.put(KEY_MONTH, beatRouteListModel.getMonth());
        values.put(KEY_ZONE_ID, beatRouteListModel.getZone_id());
        values.put(KEY_PRODUCT_ID, beatRouteListModel.getId());
        values.put(KEY_DAYS, beatRouteListModel.getDays());
        values.put(KEY_UPLOAD_DATE, beatRouteListModel.getUpload_date());
        // SQLiteDatabase.insert returns the new rowid, or -1 if the insert failed; this rowid is
        // the key getLocation and updateLocation take.
        long lastInsertedId = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id", String.valueOf(lastInsertedId));
        // Closing database connection
        db.close();
        return lastInsertedId;
    }

    // Getting single route
    public BeatRouteListModel getLocation(long id) {
        // id is a long, so concatenation yields a plain numeric literal compared against the rowid
        // key.
        String selectAllQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID
                + "  = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectAllQuery, null);
        // Stays null when no row has this key; since id is the primary key, at most one row
        // matches.
        BeatRouteListModel beatRouteListModel = null;
        if (cursor.moveToFirst()) {
            do {

                beatRouteListModel = new BeatRouteListModel();
                beatRouteListModel.setId(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));
                beatRouteListModel.setRoute_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                beatRouteListModel.setZone_id(cursor.getString(cursor.getColumnIndex(KEY_ZONE_ID)));
                beatRouteListModel.setMonth(cursor.getString(cursor.getColumnIndex(KEY_MONTH)));
                beatRouteListModel.setDays(cursor.getString(cursor.getColumnIndex(KEY_DAYS)));
                beatRouteListModel.setUpload_date(cursor.getString(cursor.getColumnIndex(KEY_UPLOAD_DATE)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return beatRouteListModel;

    }

    // Getting All Routes
    public ArrayList<BeatRouteListModel> getAllRoutes() {
        ArrayList<BeatRouteListModel> historyList = new ArrayList<BeatRouteListModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_CONTACTS,null);
        if (cursor.moveToFirst()) {
            do {
                BeatRouteListModel beatRouteListModel = new BeatRouteListModel();
                // Positions follow the column order in onCreate: 0 id, 1 route_name, 2 zone_id, 3
                // month, 4 days, 5 upload_date, 6 product_id.
                beatRouteListModel.setId(cursor.getString(0));
                beatRouteListModel.setRoute_name(cursor.getString(1));
                beatRouteListModel.setZone_id(cursor.getString(2));
                beatRouteListModel.setMonth(cursor.getString(3));
                beatRouteListModel.setDays(cursor.getString(4));
                beatRouteListModel.setUpload_date(cursor.getString(5));
                // This later setId overrides the one from column 0, so each model's id is the
                // product_id value that addRoute stored and deleteContact matches.
                beatRouteListModel.setId(cursor.getString(6));
                historyList.add(beatRouteListModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return historyList;
    }


    // Updating single route
    public int updateLocation(BeatRouteListModel beatRouteListModels, long id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // All six data columns are overwritten. The returned count is 1 if a row has this key and
        // 0 if none does.
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, beatRouteListModels.getRoute_name());
        values.put(KEY_ZONE_ID, beatRouteListModels.getZone_id());
        values.put(KEY_MONTH,beatRouteListModels.getMonth());
        values.put(KEY_DAYS,beatRouteListModels.getDays());
        values.put(KEY_UPLOAD_DATE,beatRouteListModels.getUpload_date());
        values.put(KEY_PRODUCT_ID, beatRouteListModels.getId());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + id,
                null);
    }

    // Deleting single route
    public void deleteContact(BeatRouteListModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The value is bound through the ? placeholder and compared with the product_id column,
        // which holds the model's id.
        db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?",
                new String[]{String.valueOf(contact.getId())});
        db.close();
    }


    /**
     * A null where clause makes delete remove every row; the table and its schema remain.
     */
    public void deleteDayInDataTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, null,null);
        db.close();
    }
    public void deleteTableRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same outcome as deleteDayInDataTable, but through raw SQL, so no row count is returned.
        db.execSQL("delete from "+ TABLE_CONTACTS);
        db.close();
    }

    // Getting routes Count
    public int getContactsCount() {
        // Counts rows by loading every row into a cursor and reading its size; an empty table
        // gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
