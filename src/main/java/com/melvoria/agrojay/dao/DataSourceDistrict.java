/*
 * Keeps districts, each carrying its state and country ids, in a local SQLite table. One shared
 * handle comes from the shared DatabaseHelper; delete() opens it itself, while insert, getRecords,
 * getRecordsByID and getCount use it as stored and need open() first. getRecordsByID picks the
 * districts of one state, and getCount reports how many rows the table holds.
 */
package com.melvoria.agrojay.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.constant.IDatabase;
import com.melvoria.agrojay.helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceDistrict {

    private DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;

    private static DataSourceDistrict dataSourceDistrict;

    /**
     * Public, so instances other than the getInstance singleton can exist, each with its own
     * handle field.
     */
    public DataSourceDistrict(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * First call creates the instance under the class lock; later calls return it and ignore their
     * context.
     */
    public static synchronized DataSourceDistrict getInstance(Context context) {
        if (dataSourceDistrict == null)
            dataSourceDistrict = new DataSourceDistrict(context);
        return dataSourceDistrict;
    }

    public void open() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else if (!sqLiteDatabase.isOpen()) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
    }

    public void close() {
        if (sqLiteDatabase == null) {
            return;
        } else if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    public boolean insert(SimDistrict simDistrict) {
         ContentValues values = new ContentValues();

        values.put("DISTRICT_ID", simDistrict.getStringDISTRICT_ID());
        values.put("DISTRICT_NAME", simDistrict.getStringDISTRICT_NAME());
        values.put("COUNTRY_ID", simDistrict.getStringCOUNTRY_ID());
        values.put("STATE_ID", simDistrict.getStringSTATE_ID());


        // -1 on error gives false; a new row id of 1 or more gives true.
        long result = sqLiteDatabase.insert("TABLE_DISTRICT", null, values);
        return result >= 1;
    }

    public boolean delete() {
        open();
        // Opens the handle first and reports true only if at least one row was removed. An empty
        // table gives false.
        return sqLiteDatabase.delete("TABLE_DISTRICT", null, null) > 0;

    }

    public ArrayList<SimDistrict> getRecords() {
        ArrayList<SimDistrict> lists = new ArrayList<SimDistrict>();
        Cursor cursor = sqLiteDatabase.query("TABLE_DISTRICT", IDatabase.COLUMNS_DISTRICT, null, null, null, null, null);
        // An empty table leaves the cursor after the last row, so an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SimDistrict simDistrict = new SimDistrict();
            simDistrict.setStringDISTRICT_ID(cursor.getString(cursor.getColumnIndex("DISTRICT_ID")));
            simDistrict.setStringSTATE_ID(cursor.getString(cursor.getColumnIndex("STATE_ID")));
            simDistrict.setStringCOUNTRY_ID(cursor.getString(cursor.getColumnIndex("COUNTRY_ID")));
            simDistrict.setStringDISTRICT_NAME(cursor.getString(cursor.getColumnIndex("DISTRICT_NAME")));

            lists.add(simDistrict);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }

    public ArrayList<SimDistrict> getRecordsByID(String string_STATE_ID) {
        ArrayList<SimDistrict> lists = new ArrayList<SimDistrict>();
        // STATE_ID is bound as a parameter. A null id becomes the text "null" through
        // String.valueOf and matches only rows holding that text.
        Cursor cursor = sqLiteDatabase.query("TABLE_DISTRICT", IDatabase.COLUMNS_DISTRICT, "STATE_ID = ?", new String[]{String.valueOf(string_STATE_ID)}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SimDistrict simDistrict = new SimDistrict();
            // COUNTRY_ID is not copied here, unlike in getRecords, so it stays unset on these
            // results.
            simDistrict.setStringDISTRICT_ID(cursor.getString(cursor.getColumnIndex("DISTRICT_ID")));
            simDistrict.setStringSTATE_ID(cursor.getString(cursor.getColumnIndex("STATE_ID")));
            simDistrict.setStringDISTRICT_NAME(cursor.getString(cursor.getColumnIndex("DISTRICT_NAME")));
            lists.add(simDistrict);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }

    /**
     * Counts by running a full query and reading the cursor size, so it needs an open handle. An
     * empty table gives 0.
     */
    public int getCount() {
        Cursor cursor = sqLiteDatabase.query("TABLE_DISTRICT", IDatabase.COLUMNS_DISTRICT, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


}
