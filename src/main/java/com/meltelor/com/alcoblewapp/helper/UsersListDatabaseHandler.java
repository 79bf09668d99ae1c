/*
 * Stores route records from UsersListModel in one SQLite table, users, and reads, updates, counts
 * and deletes them. Each model's getId value goes into the product_id column, while the table's
 * own integer id is assigned by SQLite and returned from addUser for use with getUser and
 * updateUsers. onCreate builds the full table on a new database, and onUpgrade adds the same
 * columns to an older one with ALTER TABLE. Every method opens the database through the helper
 * itself; addUser and the three delete methods close it when done.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.UsersListModel;

import java.util.ArrayList;

public class UsersListDatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "UserManager";

    // Contacts table name
    private static final String TABLE_CONTACTS = "users";

    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_PRODUCT_NAME = "route_name";
    private static final String KEY_MONTH = "month";
    private static final String KEY_ZONE_ID = "zone_id";
    private static final String KEY_DAYS = "days";
    private static final String KEY_UPLOAD_DATE = "upload_date";

    /**
     * Each statement adds one column. onUpgrade runs them in this order, and SQLite appends added
     * columns after the existing ones.
     */
    private String[] ALTER_TABLE_ARRAY = new String[]{
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_MONTH + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_DAYS + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_ID + " TEXT; "
    };

    public UsersListDatabaseHandler(Context context) {
        // A null cursor factory selects the default cursors. The file opens only on the first
        // getWritableDatabase or getReadableDatabase call, and onCreate or onUpgrade runs at that
        // point.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order sets the positions 0 to 6 that getAllUsers reads by index: id,
        // route_name, zone_id, month, days, upload_date, product_id. An INTEGER PRIMARY KEY is the
        // SQLite rowid, so insert fills id by itself.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PRODUCT_NAME + " TEXT, "
                + KEY_ZONE_ID + " TEXT, " + KEY_MONTH +" TEXT, " + KEY_DAYS + " TEXT, " + KEY_UPLOAD_DATE + " TEXT, " + KEY_PRODUCT_ID + " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // SQLiteOpenHelper calls this when the stored version is below DATABASE_VERSION. This
        // check skips the loop for any other pair of versions.
        if (newVersion > oldVersion) {
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                // Statements for which SchemaUpgrade.addsExistingColumn returns true are skipped.
                // Every other statement runs in array order.
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }

    public long addUser(UsersListModel department) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, department.getRoute_name());
        values.put(KEY_MONTH, department.getMonth());
        values.put(KEY_ZONE_ID, department.getZone_id());
        // The model's id is stored as product_id, not as the table key.
        values.put(KEY_PRODUCT_ID, department.getId());
        values.put(KEY_DAYS, department.getDays());
        values.put(KEY_UPLOAD_DATE, department.getUpload_date());
        // insert returns the new row id, or -1 if the row could not be written. This value is the
        // id that getUser and updateUsers take.
        long id = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id", String.valueOf(id));
        db.close();
        return id;
    }

    // Getting single user
    public UsersListModel getUser(long id) {

        // The long id is concatenated into the SQL. Because id is the primary key, the query
        // yields zero or one row.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + "  = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // This stays null when no row matches, so an unknown id returns null. If there were
        // several rows, only the last would be kept.
        UsersListModel usersListModels = null;
        if (cursor.moveToFirst()) {
            do {

                usersListModels = new UsersListModel();
                usersListModels.setId(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));
                usersListModels.setRoute_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                usersListModels.setZone_id(cursor.getString(cursor.getColumnIndex(KEY_ZONE_ID)));
                usersListModels.setMonth(cursor.getString(cursor.getColumnIndex(KEY_MONTH)));
                usersListModels.setDays(cursor.getString(cursor.getColumnIndex(KEY_DAYS)));
                usersListModels.setUpload_date(cursor.getString(cursor.getColumnIndex(KEY_UPLOAD_DATE)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return usersListModels;
    }

    // Getting all users
    public ArrayList<UsersListModel> getAllUsers() {
        ArrayList<UsersListModel> usersListModels = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                UsersListModel usersListModel = new UsersListModel();
                // Index 0 is the table id, but the setId call at index 6 replaces it, so each
                // returned model carries product_id as its id.
                usersListModel.setId(cursor.getString(0));
                usersListModel.setRoute_name(cursor.getString(1));
                usersListModel.setZone_id(cursor.getString(2));
                usersListModel.setMonth(cursor.getString(3));
                usersListModel.setDays(cursor.getString(4));
                usersListModel.setUpload_date(cursor.getString(5));
                usersListModel.setId(cursor.getString(6));

                // Adding user to list
                usersListModels.add(usersListModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return user list
        return usersListModels;
    }

    // Updating single user
    public int updateUsers(UsersListModel usersListModel,long id) {
        // Writes all six data columns for the row whose table id equals id. It returns the number
        // of rows changed, which is 0 when none matches.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, usersListModel.getRoute_name());
        values.put(KEY_ZONE_ID, usersListModel.getZone_id());
        values.put(KEY_MONTH,usersListModel.getMonth());
        values.put(KEY_DAYS, usersListModel.getDays());
        values.put(KEY_UPLOAD_DATE, usersListModel.getUpload_date());
        values.put(KEY_PRODUCT_ID, usersListModel.getId());

        // updating row
        return db.update(TABLE_CONTACTS, values, "id = " + id, null);
    }

    // Delete one
    public void deleteContact(UsersListModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // This matches on product_id, not on the table id, so every row sharing that value is
        // removed. The value is bound as a selection argument.
        db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?",
                new String[] { String.valueOf(contact.getId()) });
        db.close();
    }

    // Delete all
    public void deleteDayInDataTable(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row but keeps the table.
        db.delete(TABLE_CONTACTS,null,null);
        db.close();
    }

    public void deleteTableRecord(){
        SQLiteDatabase db = this.getWritableDatabase();
        // This has the same effect as deleteDayInDataTable, done through raw SQL.
        db.execSQL("delete from "+ TABLE_CONTACTS);
        db.close();
    }
    // Getting users count
    public int getContactsCount() {
        // The count comes from loading every row into a cursor and taking its size, so an empty
        // table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }
}
