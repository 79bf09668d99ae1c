/*
 * Stores outlet and route records in one SQLite table, managed through SQLiteOpenHelper. onCreate
 * builds the table with an integer primary key and four text columns. onUpgrade adds those same
 * columns to an older table once the version number rises. Rows are inserted, read back and
 * updated by the generated row id, deleted by the outlet_id column, or cleared all at once.
 * addOutlet and the delete methods close the connection when they finish, and the next
 * getWritableDatabase or getReadableDatabase call reopens it.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.PosmVisibilityListModel;

import java.util.ArrayList;

public class POSMListDatabaseHandler extends SQLiteOpenHelper {
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "selfPosmManagr";

	// Table name
	private static final String TABLE_CONTACTS = "self_posm_visibiliti";

	// Table Columns names
	private static final String KEY_ID = "id";
	/**
	 * The column name "outlet_name" is held under KEY_PRODUCT_NAME, and every read and write of
	 * the outlet name goes through this constant.
	 */
	private static final String KEY_PRODUCT_NAME = "outlet_name";
	private static final String KEY_ROUTE_ID = "route_id";
	private static final String KEY_ROUTE_NAME = "route_name";
	private static final String KEY_OUTLET_ID = "outlet_id";

	/**
	 * Holds one ALTER statement for each non-key column, in the same order as onCreate, so columns
	 * added by upgrades land in the same positions. Each statement spells out the table name, so
	 * these strings must change together with TABLE_CONTACTS.
	 */
	private String[] ALTER_TABLE_ARRAY = { "ALTER TABLE self_posm_visibiliti ADD COLUMN outlet_name TEXT; ",
			"ALTER TABLE self_posm_visibiliti ADD COLUMN route_id TEXT; ",
			"ALTER TABLE self_posm_visibiliti ADD COLUMN route_name TEXT; ",
			"ALTER TABLE self_posm_visibiliti ADD COLUMN outlet_id TEXT; "};

	private String  outlet_name, route_name, route_id, outlet_id;
	public POSMListDatabaseHandler(Context context) {
		// The null argument makes the helper use the default cursor factory. Raising
		// DATABASE_VERSION is what makes SQLiteOpenHelper call onUpgrade on an existing
		// "selfPosmManagr" file.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// This column order fixes the indexes that getAllOutlet reads: 0 id, 1 outlet_name, 2
		// route_id, 3 route_name, 4 outlet_id.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PRODUCT_NAME
				+ " TEXT, " + KEY_ROUTE_ID + " TEXT, " + KEY_ROUTE_NAME
				+ " TEXT, " + KEY_OUTLET_ID + " TEXT "+ ")";
		db.execSQL(CREATE_CONTACTS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// While DATABASE_VERSION stays 1, this branch never runs on a file created at version 1.
		if (newVersion > oldVersion) {
			for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
				// A statement is executed only when SchemaUpgrade.addsExistingColumn returns false
				// for it. SQLite throws when asked to add a column that already exists, and that
				// would abort the upgrade.
				if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
					db.execSQL(ALTER_TABLE_ARRAY[i]);
				}
			}
		}
	}

	/**
	 * All CRUD Operations
	 */

	// Adding new outlet
	public long addOutlet(PosmVisibilityListModel posmVisibilityListModel) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is not put, so SQLite assigns the next rowid to the INTEGER PRIMARY KEY. For
		// example, with rows 1 to 3 present, the new row gets 4.
		ContentValues values = new ContentValues();
		values.put(KEY_PRODUCT_NAME, posmVisibilityListModel.getOutlet_name());
		values.put(KEY_ROUTE_NAME, posmVisibilityListModel.getRoute_name());
		values.put(KEY_ROUTE_ID, posmVisibilityListModel.getRoute_id());
		values.put(KEY_OUTLET_ID, posmVisibilityListModel.getOutlet_id());
		// Inserting Row
		long insertedId = db.insert(TABLE_CONTACTS, null, values);
		// insert returns -1 instead of throwing when the row cannot be written. That value reaches
		// the caller unchanged, so check it before passing it to getLocation or updateLocation.
		Log.d("Inserted Id", String.valueOf(insertedId));
		// After this close, the next method call reopens the database through getWritableDatabase.
		db.close(); // Closing database connection
		return insertedId;
	}

	// Getting single row by id
	public PosmVisibilityListModel getLocation(long insertid) {
        PosmVisibilityListModel posmVisibilityListModel = null;
		// insertid is a long, so the text joined into the WHERE clause can only be a number.
		String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE "
				+ KEY_ID + "  = " + insertid;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Because id is the primary key, at most one row matches, so the body runs once or not at
		// all. With no match the method returns null.
		if (cursor.moveToFirst()) {
			do {
                posmVisibilityListModel = new PosmVisibilityListModel();
                // The columns are looked up by name here, so this method does not depend on column
                // order.
                posmVisibilityListModel.setOutlet_name(cursor.getString(cursor
						.getColumnIndex(KEY_PRODUCT_NAME)));
                posmVisibilityListModel.setRoute_name(cursor.getString(cursor
						.getColumnIndex(KEY_ROUTE_NAME)));
                posmVisibilityListModel.setRoute_id(cursor.getString(cursor
						.getColumnIndex(KEY_ROUTE_ID)));
                posmVisibilityListModel.setOutlet_id(cursor.getString(cursor
                        .getColumnIndex(KEY_OUTLET_ID)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return posmVisibilityListModel;
	}

	// Getting all outlets
	public ArrayList<PosmVisibilityListModel> getAllOutlet() {
		// With no rows, the result is an empty list, not null.
		ArrayList<PosmVisibilityListModel> contactList = new ArrayList<PosmVisibilityListModel>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				PosmVisibilityListModel posmVisibilityListModel = new PosmVisibilityListModel();
				// These reads go by column index and therefore depend on the column order set in
				// onCreate and repeated in ALTER_TABLE_ARRAY.
				posmVisibilityListModel.setOutlet_id(cursor.getString(0));
				posmVisibilityListModel.setOutlet_name(cursor.getString(1));
				posmVisibilityListModel.setRoute_name(cursor.getString(2));
				posmVisibilityListModel.setRoute_id(cursor.getString(3));
				posmVisibilityListModel.setOutlet_id(cursor.getString(4));
				contactList.add(posmVisibilityListModel);
			} while (cursor.moveToNext());
		}

		cursor.close();
		// return outlet list
		return contactList;
	}

	// Updating Particular Location
	public int updateLocation(PosmVisibilityListModel posmVisibilityListModel, long insertid) {
		// Returns the number of rows changed. Since id is the primary key, that is 1 when the row
		// exists and 0 when it does not.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_PRODUCT_NAME, posmVisibilityListModel.getOutlet_name());
		values.put(KEY_ROUTE_NAME, posmVisibilityListModel.getRoute_name());
		values.put(KEY_OUTLET_ID, posmVisibilityListModel.getOutlet_id());
		values.put(KEY_ROUTE_ID, posmVisibilityListModel.getRoute_id());

		// Updating row
		return db.update(TABLE_CONTACTS, values, KEY_ID +" = "+insertid, null);
	}

	// Deleting Particular Location
	public void deleteContact(PosmVisibilityListModel posmVisibilityListModel) {
		// Rows are matched on outlet_id rather than the primary key, so every row that shares the
		// outlet id is removed. The value is bound through the ? placeholder.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CONTACTS, KEY_OUTLET_ID + " = ?",
				new String[] { String.valueOf(posmVisibilityListModel.getOutlet_id()) });
		db.close();
	}

	// Delete Data in Data Table
	public void deleteDayInDataTable() {

		// A null where clause deletes every row but keeps the table and its columns.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CONTACTS, null, null);
		db.close();
	}

	public void deleteTableRecord() {
		// Has the same effect as deleteDayInDataTable, but issues raw SQL, so no count of deleted
		// rows is available.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + TABLE_CONTACTS);
		db.close();

	}

	// Getting row count
	public int getContactsCount() {
		// The count comes from fetching every row and asking the cursor for its size, so the work
		// grows with the table.
		String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

}
