/*
 * Keeps product list records in one SQLite table, managed through SQLiteOpenHelper. Each record
 * holds route_name, zone_id, month, days, upload_date and product_id text columns beside a
 * generated integer id. onCreate builds the table, and onUpgrade adds any listed column that is
 * missing once DATABASE_VERSION rises. Rows are added and then fetched singly by the generated id
 * or all together into a list; they are updated by that id, deleted by product_id, or cleared in
 * full. Insert and delete close the shared connection, and the next access reopens it.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.StockProductListModel;

import java.util.ArrayList;

public class ProductListDatabaseHandler extends SQLiteOpenHelper {
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "productManager";

	// Table name
	private static final String TABLE_CONTACTS = "product";

	// Table Columns names
	private static final String KEY_ID = "id";
	/**
	 * KEY_PRODUCT_NAME names the column "route_name", and below it is filled from and read into
	 * the model's route name accessors.
	 */
	private static final String KEY_PRODUCT_NAME = "route_name";
	private static final String KEY_ZONE_ID = "zone_id";
	private static final String KEY_MONTH = "month";
	private static final String KEY_DAYS = "days";
	/**
	 * product_id holds the model's getId value, which is separate from the generated id column.
	 */
	private static final String KEY_PRODUCT_ID = "product_id";
	private static final String KEY_UPLOAD_DATE = "upload_date";

	/**
	 * The columns are listed in onCreate's order, so columns added by upgrades take the positions
	 * that getAllRoutes reads. The table name is written literally in each statement.
	 */
	private String[] ALTER_TABLE_ARRAY = {
			"ALTER TABLE product ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
			"ALTER TABLE product ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
			"ALTER TABLE product ADD COLUMN " + KEY_MONTH + " TEXT; ",
			"ALTER TABLE product ADD COLUMN " + KEY_DAYS + " TEXT; ",
			"ALTER TABLE product ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
			"ALTER TABLE product ADD COLUMN "+KEY_PRODUCT_ID+" TEXT; "};

	public ProductListDatabaseHandler(Context context) {
		// The helper compares DATABASE_VERSION with the version stored in the "productManager"
		// file to decide whether onUpgrade runs.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The positions used by getAllRoutes follow from this order: 0 id, 1 route_name, 2
		// zone_id, 3 month, 4 days, 5 upload_date, 6 product_id.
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
		// With the version left at 1, the loop is skipped for files created by this class.
		if (newVersion > oldVersion) {
			for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
				// SchemaUpgrade.addsExistingColumn is asked about each statement, and only those
				// it answers false for are executed. Adding an existing column would make SQLite
				// throw mid-upgrade.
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
	public long addRoute(StockProductListModel locationModel) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id column is left for SQLite to assign, while the model's getId value is stored in
		// product_id.
		ContentValues values = new ContentValues();
		values.put(KEY_PRODUCT_NAME, locationModel.getRoute_name());
		values.put(KEY_MONTH, locationModel.getMonth());
		values.put(KEY_ZONE_ID, locationModel.getZone_id());
		values.put(KEY_PRODUCT_ID, locationModel.getId());
		values.put(KEY_DAYS, locationModel.getDays());
		values.put(KEY_UPLOAD_DATE, locationModel.getUpload_date());
		// Inserting Row
		long insertedId = db.insert(TABLE_CONTACTS, null, values);
		// This is the rowid of the new row, or -1 when SQLite could not insert it. It is the value
		// getLocation and updateLocation take as insertid.
		Log.d("Inserted Id", String.valueOf(insertedId));
		db.close(); // Closing database connection
		return insertedId;
	}

	// Getting single row by id
	public StockProductListModel getLocation(long insertid) {
        StockProductListModel stockProductListModel = null;
		// Because insertid is a long, the WHERE clause can only receive a number.
		String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE "
				+ KEY_ID + "  = " + insertid;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// The primary key allows at most one match, so the loop runs once on a hit and never on a
		// miss, which leaves null as the result.
		if (cursor.moveToFirst()) {
			do {
                stockProductListModel = new StockProductListModel();
                // setId receives product_id, not the row id, so the model carries the external id.
                stockProductListModel.setId(cursor.getString(cursor
						.getColumnIndex(KEY_PRODUCT_ID)));
                stockProductListModel.setRoute_name(cursor.getString(cursor
						.getColumnIndex(KEY_PRODUCT_NAME)));
                stockProductListModel.setZone_id(cursor.getString(cursor
						.getColumnIndex(KEY_ZONE_ID)));
                stockProductListModel.setMonth(cursor.getString(cursor
						.getColumnIndex(KEY_MONTH)));
                stockProductListModel.setDays(cursor.getString(cursor
						.getColumnIndex(KEY_DAYS)));
                stockProductListModel.setUpload_date(cursor.getString(cursor
						.getColumnIndex(KEY_UPLOAD_DATE)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return stockProductListModel;
	}

	// Getting all products
	public ArrayList<StockProductListModel> getAllRoutes() {
		// An empty table gives back an empty list.
		ArrayList<StockProductListModel> contactList = new ArrayList<StockProductListModel>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				StockProductListModel p = new StockProductListModel();
				// The reads go by position. setId first gets the row id from column 0, then column
				// 6 replaces it with product_id, so each model ends with the same id that
				// getLocation would give it.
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
	public int updateLocation(StockProductListModel locationModelRef, long insertid) {
		// The match is on the row id, so the return is 1 when that row exists and 0 otherwise.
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
	public void deleteContact(StockProductListModel landModel) {
		// Matching on product_id removes every row carrying that value. For example, inserting the
		// same model twice and deleting it removes both rows.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?",
				new String[] { String.valueOf(landModel.getId()) });
		db.close();
	}

	// Delete Data in Data Table
	public void deleteDayInDataTable() {

		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause empties the table but leaves it in place.
		db.delete(TABLE_CONTACTS, null, null);
		db.close();
	}

	public void deleteTableRecord() {
		// Empties the table the same way as deleteDayInDataTable, but through raw SQL, so no count
		// comes back.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + TABLE_CONTACTS);
		db.close();

	}

	// Getting row count
	public int getContactsCount() {
		// The total is the size of a cursor over the whole table.
		String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

}
