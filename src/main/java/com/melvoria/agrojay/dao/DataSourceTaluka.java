/*
 * Keeps talukas, each linked to a district by DISTRICT_ID, in a local SQLite table. One shared
 * instance holds a handle from the shared DatabaseHelper. Every method after open() uses that
 * handle as stored, so open() must be called before insert, delete, getRecords, getRecordsByID or
 * getCount. getRecordsByID lists the talukas of one district, and getCount gives the table size.
 */
package com.melvoria.agrojay.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvoria.agrojay.bean.SimTaluka;
import com.melvoria.agrojay.constant.IDatabase;
import com.melvoria.agrojay.helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceTaluka {

    private DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;

    private static DataSourceTaluka dataSourceTaluka;

    /**
     * Public, so separate instances besides the getInstance singleton can be made, each with its
     * own handle field.
     */
    public DataSourceTaluka(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    public static synchronized DataSourceTaluka getInstance(Context context) {
        if (dataSourceTaluka == null)
            dataSourceTaluka = new DataSourceTaluka(context);
        return dataSourceTaluka;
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

    public boolean insert(SimTaluka simTaluka) {
         ContentValues values = new ContentValues();

        // The Row value is stored along with the ids and name, and getRecords reads it back.
        values.put("Row", simTaluka.getROW());
        values.put("TALUKA_ID", simTaluka.getTalukaId());
        values.put("DISTRICT_ID", simTaluka.getDISRTICTID());
        values.put("TALUKA_NAME", simTaluka.getTALUKANAME());
        // A failed insert returns -1 and gives false; a new row id of 1 or more gives true.
        long result = sqLiteDatabase.insert("TABLE_TALUKA", null, values);
        return result >= 1;
    }

    public boolean delete() {
        // Does not open the handle, so open() must come first. True only when at least one row was
        // removed.
        return sqLiteDatabase.delete("TABLE_TALUKA", null, null) > 0;
    }

    public ArrayList<SimTaluka> getRecords() {
        ArrayList<SimTaluka> lists = new ArrayList<SimTaluka>();
        Cursor cursor = sqLiteDatabase.query("TABLE_TALUKA", IDatabase.COLUMNS_TALUKA, null, null, null, null, null);
           // With no rows, moveToFirst puts the cursor past the end and the loop is skipped,
           // giving an empty list.
           cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SimTaluka simTaluka = new SimTaluka();
            simTaluka.setROW(cursor.getString(cursor.getColumnIndex("Row")));
            simTaluka.setTalukaId(cursor.getString(cursor.getColumnIndex("TALUKA_ID")));
            simTaluka.setDISRTICTID(cursor.getString(cursor.getColumnIndex("DISTRICT_ID")));
            simTaluka.setTALUKANAME(cursor.getString(cursor.getColumnIndex("TALUKA_NAME")));
            lists.add(simTaluka);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }

    public ArrayList<SimTaluka> getRecordsByID(String string_DISTRICT_ID) {
        ArrayList<SimTaluka> lists = new ArrayList<SimTaluka>();
        // DISTRICT_ID is bound as a ? argument. String.valueOf turns a null id into the text
        // "null", which matches only rows storing that text.
        Cursor cursor = sqLiteDatabase.query("TABLE_TALUKA", IDatabase.COLUMNS_TALUKA, "DISTRICT_ID = ?", new String[]{String.valueOf(string_DISTRICT_ID)}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SimTaluka simTaluka = new SimTaluka();
            // Row is not copied in this query, so it stays unset on these results.
            simTaluka.setTalukaId(cursor.getString(cursor.getColumnIndex("TALUKA_ID")));
            simTaluka.setDISRTICTID(cursor.getString(cursor.getColumnIndex("DISTRICT_ID")));
            simTaluka.setTALUKANAME(cursor.getString(cursor.getColumnIndex("TALUKA_NAME")));
            lists.add(simTaluka);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }

    /**
     * Counts by querying every row and taking the cursor size; the cursor is closed before
     * returning. An empty table gives 0.
     */
    public int getCount() {
        Cursor cursor = sqLiteDatabase.query("TABLE_TALUKA", IDatabase.COLUMNS_TALUKA, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


}
