/*
 * Keeps a separate, filtered copy of product records in its own SQLite file and table, managed
 * through SQLiteOpenHelper. The columns are the same as the product store: a generated integer id
 * plus route_name, zone_id, month, days, upload_date and product_id as text. onCreate builds the
 * table, and onUpgrade adds any missing listed column after DATABASE_VERSION is raised. Callers
 * insert rows and get back the generated id, which they use to read or update one row. They can
 * also read every row into a list, delete by product_id, or clear the table.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.StockFilterProductListModel;

import java.util.ArrayList;

public class ProductListFilterDatabaseHandler extends SQLiteOpenHelper {
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "productManagerFilter_";

	// Table name
	private static final String TABLE_CONTACTS = "product_filtrr";

	// Table Columns names
	private static final String KEY_ID = "id";
	/**
	 * The stored column is "route_name", and it is always paired with the model's getRoute_name
	 * and setRoute_name.
	 */
	private static final String KEY_PRODUCT_NAME = "route_name";
	private static final String KEY_ZONE_ID = "zone_id";
	private static final String KEY_MONTH = "month";
	private static final String KEY_DAYS = "days";
	/**
	 * product_id holds the model's own id from getId, independent of the id primary key.
	 */
	private static final String KEY_PRODUCT_ID = "product_id";
	private static final String KEY_UPLOAD_DATE = "upload_date";

	/**
	 * These statements repeat onCreate's column order, so columns added by an upgrade end up at
	 * the indexes getAllRoutes expects. Each one names product_filtrr directly.
	 */
	private String[] ALTER_TABLE_ARRAY = {
			"ALTER TABLE product_filtrr ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
			"ALTER TABLE product_filtrr ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
			"ALTER TABLE product_filtrr ADD COLUMN " + KEY_MONTH + " TEXT; ",
			"ALTER TABLE product_filtrr ADD COLUMN " + KEY_DAYS + " TEXT; ",
			"ALTER TABLE product_filtrr ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
			"ALTER TABLE product_filtrr ADD COLUMN "+KEY_PRODUCT_ID+" TEXT; "};

	public ProductListFilterDatabaseHandler(Context context) {
		// Because DATABASE_NAME differs from the product store's name, this data lives in its own
		// file. The version number controls when onUpgrade is invoked.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The index order read by getAllRoutes comes from here: 0 id, 1 route_name, 2 zone_id, 3
		// month, 4 days, 5 upload_date, 6 product_id.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PRODUCT_NAME
				+ " TEXT, " + KEY_ZONE_ID + " TEXT, " + KEY_MONTH
				+ " TEXT, " + KEY_DAYS + " TEXT, " + KEY_UPLOAD_DATE
				+ " TEXT, " + KEY_PRODUCT_ID + " TEXT" + " )";
		db.execSQL(CREATE_CONTACTS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No statements run unless the stored version is lower than the requested one, which
		// cannot happen while both are 1.
		if (newVersion > oldVersion) {
			for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
				// Only statements for which SchemaUpgrade.addsExistingColumn returns false are
				// executed. An ALTER for a column that is already present would throw and stop the
				// upgrade.
				if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
					db.execSQL(ALTER_TABLE_ARRAY[i]);
				}
			}
		}
	}

	/**
	 * All CRUD Operations
	 */

	// Adding new product
	public long addRoute(StockFilterProductListModel locationModel) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is not supplied, so SQLite picks the next rowid. The model's getId value goes
		// into product_id instead.
		ContentValues values = new ContentValues();
		values.put(KEY_PRODUCT_NAME, locationModel.getRoute_name());
		values.put(KEY_MONTH, locationModel.getMonth());
		values.put(KEY_ZONE_ID, locationModel.getZone_id());
		values.put(KEY_PRODUCT_ID, locationModel.getId());
		values.put(KEY_DAYS, locationModel.getDays());
		values.put(KEY_UPLOAD_DATE, locationModel.getUpload_date());
		// Inserting Row
		long insertedId = db.insert(TABLE_CONTACTS, null, values);
		// insert yields the new rowid, or -1 on failure without an exception. The value is only
		// logged here, then returned as is.
		Log.d("Inserted Id", String.valueOf(insertedId));
		db.close(); // Closing database connection
		return insertedId;
	}

	// Getting single row by id
	public StockFilterProductListModel getLocation(long insertid) {
        StockFilterProductListModel stockFilterProductListModel = null;
		// insertid is concatenated as a long, so only a number can reach the SQL.
		String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE "
				+ KEY_ID + "  = " + insertid;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// With id as primary key, the loop body runs at most once. If nothing matches, the method
		// returns null.
		if (cursor.moveToFirst()) {
			do {
                stockFilterProductListModel = new StockFilterProductListModel();
                // The model's id is taken from product_id, found by column name, rather than from
                // the row id.
                stockFilterProductListModel.setId(cursor.getString(cursor
						.getColumnIndex(KEY_PRODUCT_ID)));
                stockFilterProductListModel.setRoute_name(cursor.getString(cursor
						.getColumnIndex(KEY_PRODUCT_NAME)));
                stockFilterProductListModel.setZone_id(cursor.getString(cursor
						.getColumnIndex(KEY_ZONE_ID)));
                stockFilterProductListModel.setMonth(cursor.getString(cursor
						.getColumnIndex(KEY_MONTH)));
                stockFilterProductListModel.setDays(cursor.getString(cursor
						.getColumnIndex(KEY_DAYS)));
                stockFilterProductListModel.setUpload_date(cursor.getString(cursor
						.getColumnIndex(KEY_UPLOAD_DATE)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return stockFilterProductListModel;
	}

	// Getting all products
	public ArrayList<StockFilterProductListModel> getAllRoutes() {
		// When the table is empty, the caller receives an empty list, not null.
		ArrayList<StockFilterProductListModel> contactList = new ArrayList<StockFilterProductListModel>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				StockFilterProductListModel p = new StockFilterProductListModel();
				// The reads use fixed indexes. The id set from column 0 is overwritten by
				// product_id from column 6, so the list entries carry the same id as getLocation
				// returns.
				p.setId(cursor.getString(0));
				p.setRoute_name(cursor.getString(1));
				p.setZone_id(cursor.getString(2));
				p.setMonth(cursor.getString(3));
				p.setDays(cursor.getString(4));
				p.setUpload_date(cursor.getString(5));
				p.setId(cursor.getString(6));
				contactList.add(p);
			} while (cursor.moveToNext());
		}

		cursor.close();
		// return product list
		return contactList;
	}

	// Updating Particular Location
	public int updateLocation(StockFilterProductListModel locationModelRef, long insertid) {
		// All six text columns are rewritten from the model. The int result counts changed rows: 1
		// if the id exists, 0 if not.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_PRODUCT_NAME, locationModelRef.getRoute_name());
		values.put(KEY_ZONE_ID, locationModelRef.getZone_id());
		values.put(KEY_MONTH, locationModelRef.getMonth());
		values.put(KEY_DAYS, locationModelRef.getDays());
		values.put(KEY_UPLOAD_DATE, locationModelRef.getUpload_date());
		values.put(KEY_PRODUCT_ID, locationModelRef.getId());

		// Updating row
		return db.update(TABLE_CONTACTS, values, KEY_ID +" = "+insertid, null);
	}

	// Deleting Particular Location
	public void deleteContact(StockFilterProductListModel landModel) {
		// The delete is keyed on product_id, bound as a ? argument, so every duplicate row with
		// that id is removed together.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?",
				new String[] { String.valueOf(landModel.getId()) });
		db.close();
	}

	// Delete Data in Data Table
	public void deleteDayInDataTable() {

		// Passing null for the where clause deletes all rows and keeps the empty table.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CONTACTS, null, null);
		db.close();
	}

	public void deleteTableRecord() {
		// Clears the same table as deleteDayInDataTable, using a raw SQL statement that returns no
		// count.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + TABLE_CONTACTS);
		db.close();

	}

	// Getting row count
	public int getContactsCount() {
		// The count is the number of rows the full select yields, read from the cursor.
		String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

}
