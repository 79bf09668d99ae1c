/*
 * Keeps OutletInformationModel records, meaning contact person, outlet id, birthday, anniversary
 * and created dates plus a jump_call value, in the outlet_information table of a separate database
 * file. SQLiteOpenHelper creates the table through onCreate and, when DATABASE_VERSION rises, adds
 * missing columns through onUpgrade. The other methods each get the database from the helper and
 * run one statement. Rows are addressed by the integer key id, which SQLite assigns on insert and
 * which both reads copy back into the model's id, so deleteContact can match on it. addInformation
 * and the delete methods close the connection, and the next get call reopens it.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.OutletInformationModel;

import java.util.ArrayList;

public class OutletsInformationDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing install. onUpgrade
     * then runs each statement in ALTER_TABLE_ARRAY whose column the table does not have yet.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "OutletInformationManager";
    private static final String TABLE_CONTACTS = "outlet_information";

    private static final String KEY_ID = "id";
    /**
     * Column names behind these constants: KEY_PRODUCT_NAME is contact_person_name, KEY_PRODUCT_ID
     * jump_call, KEY_ZONE_ID outlet_id, KEY_MONTH birthday_date, KEY_UPLOAD_DATE created_date and
     * KEY_DAYS anniversary_date.
     */
    private static final String KEY_PRODUCT_NAME = "contact_person_name";
    private static final String KEY_PRODUCT_ID = "jump_call";
    private static final String KEY_ZONE_ID = "outlet_id";
    private static final String KEY_MONTH = "birthday_date";
    private static final String KEY_UPLOAD_DATE = "created_date";
    private static final String KEY_DAYS = "anniversary_date";


    /**
     * One ADD COLUMN per data column for a table missing some; SQLite appends them after the
     * columns onCreate declared.
     */
    private String[] ALTER_TABLE_ARRAY = {
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_MONTH + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_DAYS + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_ID + " TEXT; "
    };


    public OutletsInformationDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Position order used by getAllUsers: 0 id, 1 contact_person_name, 2 outlet_id, 3
        // birthday_date, 4 anniversary_date, 5 created_date, 6 jump_call. id, as INTEGER PRIMARY
        // KEY, is the rowid SQLite assigns.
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
        // Runs only on a version rise; statements for columns that already exist are skipped
        // because SQLite rejects a duplicate column and would abort the upgrade.
        if (newVersion > oldVersion) {
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }

    /**
     * id is not put, so SQLite picks the next rowid; the method returns it, or -1 when
     * SQLiteDatabase.insert fails. This is the key that getUser, updateUsers and deleteContact
     * work with.
     */
    public long addInformation(OutletInformationModel add) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, add.getContact_person_name());
        values.put(KEY_MONTH, add.getBirthday_date());
        values.put(KEY_ZONE_ID, add.getOutlet_id());
        values.put(KEY_PRODUCT_ID, add.getJump_call());
        values.put(KEY_DAYS, add.getAnniversary_date());
        values.put(KEY_UPLOAD_DATE, add.getCreated_date());


        // Inserting Row
        long row_id = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id", String.valueOf(row_id));
        db.close(); // Closing database connection
        return row_id;
    }

    /**
     * Maps each column by name, including the key, into the model. Returns null when no row has
     * the id; as the primary key it matches at most one row, so the loop body runs once.
     */
    public OutletInformationModel getUser(long id) {
        String search_date = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + " " + " = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(search_date, null);
        OutletInformationModel list = null;
        if (cursor.moveToFirst()) {
            do {
                list = new OutletInformationModel();
                // The key is read as text, so the model's id is the decimal string of the rowid;
                // for example, 12 becomes "12".
                list.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                list.setContact_person_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                list.setOutlet_id(cursor.getString(cursor.getColumnIndex(KEY_ZONE_ID)));
                list.setBirthday_date(cursor.getString(cursor.getColumnIndex(KEY_MONTH)));
                list.setAnniversary_date(cursor.getString(cursor.getColumnIndex(KEY_DAYS)));
                list.setCreated_date(cursor.getString(cursor.getColumnIndex(KEY_UPLOAD_DATE)));
                list.setJump_call(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns a model per row, or an empty list for an empty table. Reads all seven columns by
     * position, which holds only while the table keeps the order onCreate declares.
     */
    public ArrayList<OutletInformationModel> getAllUsers() {
        ArrayList<OutletInformationModel> contactList = new ArrayList<OutletInformationModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                OutletInformationModel list = new OutletInformationModel();
                list.setId(cursor.getString(0));
                list.setContact_person_name(cursor.getString(1));
                list.setOutlet_id(cursor.getString(2));
                list.setBirthday_date(cursor.getString(3));
                list.setAnniversary_date(cursor.getString(4));
                list.setCreated_date(cursor.getString(5));
                list.setJump_call(cursor.getString(6));
                contactList.add(list);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Overwrites the six data columns of the keyed row, storing NULL for any null getter value;
     * the key itself is never changed. Returns 1 when the row exists, 0 otherwise.
     */
    public int updateUsers(OutletInformationModel list, long id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, list.getContact_person_name());
        values.put(KEY_ZONE_ID, list.getOutlet_id());
        values.put(KEY_MONTH, list.getBirthday_date());
        values.put(KEY_DAYS, list.getAnniversary_date());
        values.put(KEY_UPLOAD_DATE, list.getCreated_date());
        values.put(KEY_PRODUCT_ID, list.getJump_call());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + id, null);
    }

    public void deleteContact(OutletInformationModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The text argument meets the INTEGER key column, whose affinity turns a numeric string
        // such as "12" into 12 before comparing, so the id read by getUser or getAllUsers finds
        // its row.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?", new String[]{String.valueOf(contact.getId())});
        db.close();
    }

    /**
     * Passing no where clause deletes every row but keeps the table.
     */
    public void deleteDayInDataTable() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete(TABLE_CONTACTS, null, null);
        sqLiteDatabase.close();
    }

    /**
     * Same result as deleteDayInDataTable, using raw SQL.
     */
    public void deleteTableRecord() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_CONTACTS);
        sqLiteDatabase.close();
    }

    // Getting contacts Count
    public int getContactsCount() {
        // Row count from a cursor over every row; 0 when the table is empty.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
