/*
 * Stores NotificationListModel records as rows of one SQLite table, notification_other, kept in a
 * database file of its own. SQLiteOpenHelper calls onCreate on first open and onUpgrade when
 * DATABASE_VERSION rises. Each other method gets the database from the helper, runs one insert,
 * query, update or delete, and returns a row id, model, list or count. The model's id is stored in
 * product_id, while the integer key id, which SQLite assigns, is what getUser and updateUsers look
 * up. addUser and the delete methods close the connection, and the next getWritableDatabase or
 * getReadableDatabase call reopens it.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.NotificationListModel;

import java.util.ArrayList;

public class NotificationOtherInfoDatabase extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing install. onUpgrade
     * then runs each statement in ALTER_TABLE_ARRAY whose column the table does not have yet.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "NotificationInfoManager";
    private static final String TABLE_CONTACTS = "notification_other";

    private static final String KEY_ID = "id";
    /**
     * Constant and column names differ here: KEY_PRODUCT_NAME is the route_name column, which
     * holds the model's route name.
     */
    private static final String KEY_PRODUCT_NAME = "route_name";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_ZONE_ID = "zone_id";
    private static final String KEY_MONTH = "month";
    private static final String KEY_UPLOAD_DATE = "upload_date";
    private static final String KEY_DAYS = "days";


    /**
     * Holds one ADD COLUMN per data column, so a table that lacks any of them gains it on upgrade;
     * SQLite appends such columns after the ones onCreate declared.
     */
    private String[] ALTER_TABLE_ARRAY = {
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_MONTH + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_DAYS + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_ID + " TEXT; "
    };


    public NotificationOtherInfoDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This order fixes the positions getAllUsers reads: 0 id, 1 route_name, 2 zone_id, 3
        // month, 4 days, 5 upload_date, 6 product_id. INTEGER PRIMARY KEY makes id the rowid, so
        // SQLite fills it on insert.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY, "
                + KEY_PRODUCT_NAME + " TEXT, "
                + KEY_ZONE_ID + " TEXT, "
                + KEY_MONTH + " TEXT, "
                + KEY_DAYS + " TEXT, "
                + KEY_UPLOAD_DATE + " TEXT, "
                + KEY_PRODUCT_ID + " TEXT "
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The existence check is needed because SQLite rejects ADD COLUMN for a name already
        // present, and one failed statement would abort the upgrade.
        if (newVersion > oldVersion) {
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }

    /**
     * Inserts a row without an id, so SQLite assigns the next rowid, and returns it;
     * SQLiteDatabase.insert gives -1 when the row could not be written. That id is the key that
     * getUser and updateUsers take.
     */
    public long addUser(NotificationListModel add) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, add.getRoute_name());
        values.put(KEY_MONTH, add.getMonth());
        values.put(KEY_ZONE_ID, add.getZone_id());
        values.put(KEY_PRODUCT_ID, add.getId());
        values.put(KEY_DAYS, add.getDays());
        values.put(KEY_UPLOAD_DATE, add.getUpload_date());


        // Inserting Row
        long row_id = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id", String.valueOf(row_id));
        db.close(); // Closing database connection
        return row_id;
    }

    /**
     * Reads columns by name, so it works whatever the column order. Returns null when no row has
     * this key; since id is the primary key at most one row matches, and the loop body runs once.
     * The returned model's id comes from product_id, not from the key.
     */
    public NotificationListModel getUser(long id) {
        String search_date = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + " " + " = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(search_date, null);
        NotificationListModel list = null;
        if (cursor.moveToFirst()) {
            do {
                list = new NotificationListModel();
                list.setId(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));
                list.setRoute_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                list.setZone_id(cursor.getString(cursor.getColumnIndex(KEY_ZONE_ID)));
                list.setMonth(cursor.getString(cursor.getColumnIndex(KEY_MONTH)));
                list.setDays(cursor.getString(cursor.getColumnIndex(KEY_DAYS)));
                list.setUpload_date(cursor.getString(cursor.getColumnIndex(KEY_UPLOAD_DATE)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns one model per row, or an empty list for an empty table, never null. Columns are read
     * by position, so the indexes fit only a table laid out as onCreate declares it; 1 to 5 are
     * route_name, zone_id, month, days and upload_date.
     */
    public ArrayList<NotificationListModel> getAllUsers() {
        ArrayList<NotificationListModel> contactList = new ArrayList<NotificationListModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NotificationListModel list = new NotificationListModel();
                list.setId(cursor.getString(0));
                list.setRoute_name(cursor.getString(1));
                list.setZone_id(cursor.getString(2));
                list.setMonth(cursor.getString(3));
                list.setDays(cursor.getString(4));
                list.setUpload_date(cursor.getString(5));
                list.setId(cursor.getString(6));
                // Adding user to list
                contactList.add(list);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Writes all six data columns of the row keyed by id, so a null from a getter stores NULL
     * instead of keeping the old value. Returns the count of changed rows: 1 when the key exists,
     * 0 otherwise.
     */
    public int updateUsers(NotificationListModel list, long id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, list.getRoute_name());
        values.put(KEY_ZONE_ID, list.getZone_id());
        values.put(KEY_MONTH, list.getMonth());
        values.put(KEY_DAYS, list.getDays());
        values.put(KEY_UPLOAD_DATE, list.getUpload_date());
        values.put(KEY_PRODUCT_ID, list.getId());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + id, null);
    }

    // Delete single User
    public void deleteContact(NotificationListModel contact) {
        // product_id is not unique, so every row holding this model's id is removed, not just one.
        SQLiteDatabase db = this.getWritableDatabase();
        // The value is bound as text and matched against the text product_id column, which holds
        // the model's id.
        db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?", new String[]{String.valueOf(contact.getId())});
        db.close();
    }

    /**
     * A null where clause matches every row, so this empties the table while keeping its schema.
     */
    public void deleteDayInDataTable() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete(TABLE_CONTACTS, null, null);
        sqLiteDatabase.close();
    }

    /**
     * Same effect as deleteDayInDataTable, through raw SQL instead of the delete API.
     */
    public void deleteTableRecord() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_CONTACTS);
        sqLiteDatabase.close();
    }

    // Getting contacts Count
    public int getContactsCount() {
        // Counts by fetching every row and asking the cursor for its size; an empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
