/*
 * Persists competitor merchandising rows in an SQLite database whose single table shares the
 * database's name, with one column per ComptitorMarchantListModel field. SQLiteOpenHelper creates
 * the table through onCreate on first access, and each public method opens the database itself, so
 * callers need only the constructor. Rows are added by addStoreList, read back by variation id or
 * all at once, counted, updated or deleted by the auto-assigned id, and cleared in bulk. Prices
 * sit in TEXT columns and are parsed back to double on every read, so both read paths depend on
 * those columns holding numeric text.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.ComptitorMarchantListModel;

import java.util.ArrayList;
import java.util.List;

public class StoreSelfComptitorMerchandisingListDatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "comptitorListMarchant";
    // Competitor products table name
    private static final String TABLE_STORE_LIST = "comptitorListMarchant";
    /**
     * Row key: as INTEGER PRIMARY KEY it aliases SQLite's rowid, so addStoreList, which never puts
     * it, gets a fresh value per insert (1, 2, 3 on an empty table), and updateOrderList and
     * deleteOrder match on it.
     */
    private static final String KEY_ID = "id";
    // Products Table Columns names
    private static final String KEY_PRODUCT_NAME = "product_name";
    private static final String KEY_PRODUCT_PRICE = "product_price";
    private static final String KEY_PRODUCT_CATAGORY_DISCOUNT = "product_catagory_discount";
    private static final String KEY_PRODUCT_COST = "product_cost";
    /**
     * The constant name and the column name differ: it maps to product_new_price, which is filled
     * from the model's product_new_price on write and read back into it.
     */
    private static final String KEY_PRODUCT_BASIC_PRICE = "product_new_price";
    private static final String KEY_PRODUCT_TOTAL_PRICE = "product_total_price";
    private static final String KEY_PRODUCT_QUANTITY = "product_quantity";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_PRODUCT_VARIATION_ID = "product_variation_id";
    private static final String KEY_PRODUCT_SKU = "product_sku";
    private static final String KEY_PRODUCT_SCHEME = "product_scheme";
    private static final String KEY_PRODUCT_SCHEME_ID = "product_scheme_id";
    private static final String KEY_PRODUCT_ATTRIBUTE = "product_attribute";
    /**
     * Passed as-is to execSQL as the whole upgrade statement in onUpgrade.
     */
    private static String ALTER_TABLE = "alter_table";
    /**
     * Every column except id and variation id is TEXT, so any numeric value the write methods put
     * is stored in text form (12.5 is kept as '12.5'), and the read methods parse it back where
     * the model needs a double.
     */
    private static final String CREATE_TABLE_PRODUCT_LIST = "CREATE TABLE " + TABLE_STORE_LIST
            + "("
            + KEY_ID + " INTEGER PRIMARY KEY,  "
            + KEY_PRODUCT_VARIATION_ID + "  INTEGER,  "
            + KEY_PRODUCT_NAME + " TEXT, "
            + KEY_PRODUCT_PRICE + " TEXT, "
            + KEY_PRODUCT_CATAGORY_DISCOUNT + " TEXT, "
            + KEY_PRODUCT_BASIC_PRICE + " TEXT, "
            + KEY_PRODUCT_TOTAL_PRICE + " TEXT, "
            + KEY_PRODUCT_COST + " TEXT, "
            + KEY_PRODUCT_SCHEME + " TEXT, "
            + KEY_PRODUCT_SCHEME_ID + " TEXT, "
            + KEY_PRODUCT_QUANTITY + " TEXT, "
            + KEY_PRODUCT_ATTRIBUTE + " TEXT, "
            + KEY_PRODUCT_ID + " TEXT, "
            + KEY_PRODUCT_SKU + " TEXT"
            + " )";

    /**
     * Opening the file and running onCreate are deferred to the first getWritableDatabase or
     * getReadableDatabase call; null selects the default cursor factory.
     */
    public StoreSelfComptitorMerchandisingListDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database does not exist yet, so schema edits
        // reach existing installs only through onUpgrade; the statement is logged before it runs.
        String CREATE_TABLE = CREATE_TABLE_PRODUCT_LIST;
        Log.d("TAG", "Create Table Store list : " + CREATE_TABLE);
        db.execSQL(CREATE_TABLE_PRODUCT_LIST);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only when the stored version is below DATABASE_VERSION,
        // so this check holds on every call; with the version at 1 no call happens.
        if (newVersion > oldVersion)
            db.execSQL(ALTER_TABLE);
    }

    // Adding new product
    public void addStoreList(ComptitorMarchantListModel comptitorMarchantListModel) {
        // Id is left out of the values, so repeated adds of the same variation create separate
        // rows instead of replacing one.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_VARIATION_ID, comptitorMarchantListModel.getVariation_id());
        values.put(KEY_PRODUCT_SKU, comptitorMarchantListModel.getProduct_sku());
        values.put(KEY_PRODUCT_NAME, comptitorMarchantListModel.getProduct_name());
        values.put(KEY_PRODUCT_PRICE, comptitorMarchantListModel.getPrice());
        values.put(KEY_PRODUCT_CATAGORY_DISCOUNT, comptitorMarchantListModel.getCategory_discount());
        values.put(KEY_PRODUCT_BASIC_PRICE, comptitorMarchantListModel.getProduct_new_price());
        values.put(KEY_PRODUCT_COST, comptitorMarchantListModel.getCost());
        values.put(KEY_PRODUCT_TOTAL_PRICE, comptitorMarchantListModel.getTotal_price());
        values.put(KEY_PRODUCT_SCHEME, comptitorMarchantListModel.getProduct_scheme());
        values.put(KEY_PRODUCT_SCHEME_ID, comptitorMarchantListModel.getProduct_scheme_id());
        values.put(KEY_PRODUCT_QUANTITY, comptitorMarchantListModel.getProduct_quantity());
        values.put(KEY_PRODUCT_ATTRIBUTE, comptitorMarchantListModel.getAttribute_name());
        values.put(KEY_PRODUCT_ID, comptitorMarchantListModel.getProduct_id());

        // Inserting Row
        try {
            // insert signals a failed row by returning -1 rather than throwing, and that result is
            // not kept; the catch covers only exceptions raised on the way.
            db.insert(TABLE_STORE_LIST, null, values);
            // Closing ends this helper's shared connection; the next method call reopens it
            // through getWritableDatabase.
            db.close(); // Closing database connection
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ComptitorMarchantListModel getOrder(String variationID) {
        // The variation id is bound, not concatenated; SQLite applies the column's INTEGER
        // affinity to the text argument, so "42" matches a stored 42.
        String selectQuery = "SELECT * FROM " + TABLE_STORE_LIST + " WHERE " + KEY_PRODUCT_VARIATION_ID + "  = ?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{variationID});

        // Starting from null lets an empty cursor skip the loop and fall straight through to the
        // return.
        ComptitorMarchantListModel comptitorMarchantListModel = null;
        // looping through all matching rows; the last one wins
        if (cursor.moveToFirst()) {
            do {
                comptitorMarchantListModel = new ComptitorMarchantListModel();
                comptitorMarchantListModel.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                comptitorMarchantListModel.setVariation_id(cursor.getInt(cursor.getColumnIndex(KEY_PRODUCT_VARIATION_ID)));
                comptitorMarchantListModel.setProduct_sku(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SKU)));
                comptitorMarchantListModel.setProduct_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                // A NULL or non-numeric price makes parseDouble throw, and nothing here catches
                // it, so stored rows need numeric text in the price and new-price columns.
                comptitorMarchantListModel.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_PRICE))));
                comptitorMarchantListModel.setCategory_discount(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_CATAGORY_DISCOUNT)));
                comptitorMarchantListModel.setProduct_new_price(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_BASIC_PRICE))));
                comptitorMarchantListModel.setCost(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_COST)));
                comptitorMarchantListModel.setTotal_price(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_TOTAL_PRICE)));
                comptitorMarchantListModel.setProduct_scheme(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SCHEME)));
                comptitorMarchantListModel.setProduct_scheme_id(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SCHEME_ID)));
                comptitorMarchantListModel.setProduct_quantity(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_QUANTITY)));
                comptitorMarchantListModel.setAttribute_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ATTRIBUTE)));
                comptitorMarchantListModel.setProduct_id(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));
            } while (cursor.moveToNext());
        }
        // Only the cursor is released; the database connection stays open for later calls.
        cursor.close();
        // return product or null
        return comptitorMarchantListModel;
    }

    // Getting All Products
    public List<ComptitorMarchantListModel> getAllOrderList() {
        // An empty table yields this empty list, never null.
        List<ComptitorMarchantListModel> comptitorMarchantListModelList = new ArrayList<ComptitorMarchantListModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_STORE_LIST;

        SQLiteDatabase db = this.getWritableDatabase();
        // The query has no ORDER BY, so the list follows whatever order SQLite returns the rows
        // in.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ComptitorMarchantListModel comptitorMarchantListModel = new ComptitorMarchantListModel();
                comptitorMarchantListModel.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                comptitorMarchantListModel.setVariation_id(cursor.getInt(cursor.getColumnIndex(KEY_PRODUCT_VARIATION_ID)));
                comptitorMarchantListModel.setProduct_sku(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SKU)));
                comptitorMarchantListModel.setProduct_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                comptitorMarchantListModel.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_PRICE))));
                comptitorMarchantListModel.setCategory_discount(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_CATAGORY_DISCOUNT)));
                comptitorMarchantListModel.setProduct_new_price(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_BASIC_PRICE))));
                comptitorMarchantListModel.setCost(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_COST)));
                comptitorMarchantListModel.setTotal_price(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_TOTAL_PRICE)));
                comptitorMarchantListModel.setProduct_scheme(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SCHEME)));
                comptitorMarchantListModel.setProduct_scheme_id(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_SCHEME_ID)));
                comptitorMarchantListModel.setProduct_quantity(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_QUANTITY)));
                comptitorMarchantListModel.setAttribute_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ATTRIBUTE)));
                comptitorMarchantListModel.setProduct_id(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));

                // Adding product to list
                comptitorMarchantListModelList.add(comptitorMarchantListModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return product list
        return comptitorMarchantListModelList;
    }

    // Getting Info count
    public int getOrderCount() {
        // Counts by fetching every row and taking the cursor's size instead of issuing COUNT(*);
        // an empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_STORE_LIST;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Updating current order
    public int updateOrderList(ComptitorMarchantListModel comptitorMarchantListModel) {
        // All columns except id are rewritten from the model's current values, so the model should
        // be a full copy of the row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_SKU, comptitorMarchantListModel.getProduct_sku());
        values.put(KEY_PRODUCT_VARIATION_ID, comptitorMarchantListModel.getVariation_id());
        values.put(KEY_PRODUCT_NAME, comptitorMarchantListModel.getProduct_name());
        values.put(KEY_PRODUCT_PRICE, comptitorMarchantListModel.getPrice());
        values.put(KEY_PRODUCT_CATAGORY_DISCOUNT, comptitorMarchantListModel.getCategory_discount());
        values.put(KEY_PRODUCT_BASIC_PRICE, comptitorMarchantListModel.getProduct_new_price());
        values.put(KEY_PRODUCT_COST, comptitorMarchantListModel.getCost());
        values.put(KEY_PRODUCT_TOTAL_PRICE, comptitorMarchantListModel.getTotal_price());
        values.put(KEY_PRODUCT_SCHEME, comptitorMarchantListModel.getProduct_scheme());
        values.put(KEY_PRODUCT_SCHEME_ID, comptitorMarchantListModel.getProduct_scheme_id());
        values.put(KEY_PRODUCT_QUANTITY, comptitorMarchantListModel.getProduct_quantity());
        values.put(KEY_PRODUCT_ATTRIBUTE, comptitorMarchantListModel.getAttribute_name());
        values.put(KEY_PRODUCT_ID, comptitorMarchantListModel.getProduct_id());
        // Returns the number of changed rows: 1 when a row with the model's id exists, 0
        // otherwise, since id is the primary key.
        return db.update(TABLE_STORE_LIST, values, KEY_ID + " = ?",
                new String[]{String.valueOf(comptitorMarchantListModel.getId())});
    }

    //delete current order
    public void deleteOrder(int odrerID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // An id with no matching row deletes nothing and reports nothing.
        db.delete(TABLE_STORE_LIST, KEY_ID + " = ?",
                new String[]{String.valueOf(odrerID)});
        // As in addStoreList, the next call reopens the connection.
        db.close();
    }

    public void deleteTableRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes all rows but keeps the table; without AUTOINCREMENT the next insert afterwards
        // gets id 1 again.
        String deleteRecord = "delete from " + TABLE_STORE_LIST;
        db.execSQL(deleteRecord);
        db.close();
    }

    public void deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same result as deleteTableRecord through the helper API: a null where clause deletes
        // every row and keeps the table.
        db.delete(TABLE_STORE_LIST, null, null);
        db.close();
    }
}
