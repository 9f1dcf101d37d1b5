/*
 * Keeps crop stages, each tied to a crop by CROP_ID, in a local SQLite table. A handle from the
 * shared DatabaseHelper is held in a field. delete() opens it itself, while insert, getRecords and
 * getRecordsByID use it as stored and so need open() first. getRecordsByID narrows the stages to
 * one crop with a bound query parameter.
 */
package com.melvoria.agrojay.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvoria.agrojay.bean.CropStage;
import com.melvoria.agrojay.constant.IDatabase;
import com.melvoria.agrojay.helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceCropstages {

    private DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;

    private static DataSourceCropstages dataSourceCropstages;

    /**
     * The constructor is public, so besides the getInstance singleton callers can create separate
     * instances. Each of those has its own handle field.
     */
    public DataSourceCropstages(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    public static synchronized DataSourceCropstages getInstance(Context context) {
        if (dataSourceCropstages == null)
            dataSourceCropstages = new DataSourceCropstages(context);
        return dataSourceCropstages;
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

    public boolean insert(CropStage cropStage) {
         ContentValues values = new ContentValues();

        values.put("CS_ID", cropStage.getCS_ID());
        values.put("CS_NAME", cropStage.getCS_NAME());
        values.put("CROP_ID", cropStage.getCROP_ID());
        // The new row id, or -1 on error, is reduced to a success flag by the comparison below.
        long result = sqLiteDatabase.insert("TABLE_CROPSTAGE", null, values);
        return result >= 1;
    }

    public boolean delete() {
        open();
        // delete returns the number of removed rows. An already empty table therefore gives false
        // even though the call worked.
        return sqLiteDatabase.delete("TABLE_CROPSTAGE", null, null) > 0;

    }

    public ArrayList<CropStage> getRecords() {
        ArrayList<CropStage> lists = new ArrayList<CropStage>();
        Cursor cursor = sqLiteDatabase.query("TABLE_CROPSTAGE", IDatabase.COLUMNS_CROPSTAGE, null, null, null, null, null);
        // With no rows, moveToFirst leaves the cursor past the end and the loop never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CropStage cropStage = new CropStage();
            cropStage.setCS_ID(cursor.getString(cursor.getColumnIndex("CS_ID")));
            cropStage.setCS_NAME(cursor.getString(cursor.getColumnIndex("CS_NAME")));
            cropStage.setCROP_ID(cursor.getString(cursor.getColumnIndex("CROP_ID")));
            lists.add(cropStage);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }

    public ArrayList<CropStage> getRecordsByID(String string_crop_id) {
        ArrayList<CropStage> lists = new ArrayList<CropStage>();
        // The id is bound as a ? argument rather than spliced into the SQL. String.valueOf turns a
        // null id into the text "null", so a null id only matches rows holding that text.
        Cursor cursor = sqLiteDatabase.query("TABLE_CROPSTAGE", IDatabase.COLUMNS_CROPSTAGE, "CROP_ID = ?", new String[]{String.valueOf(string_crop_id)}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CropStage cropStage = new CropStage();
            // Only CS_ID and CS_NAME are copied. CROP_ID is not set on these results, as every row
            // matched the requested crop id.
            cropStage.setCS_ID(cursor.getString(cursor.getColumnIndex("CS_ID")));
            cropStage.setCS_NAME(cursor.getString(cursor.getColumnIndex("CS_NAME")));
            lists.add(cropStage);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }
}
