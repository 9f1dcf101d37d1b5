/*
 * Writes crop id and name pairs into a local SQLite table through one shared instance. Its
 * database handle comes from the shared DatabaseHelper and is opened on demand by insert.
 */
package com.melvoria.agrojay.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melvoria.agrojay.helper.DatabaseHelper;

public class DataSourceCrop {

    protected DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;

    public static DataSourceCrop dataSourceCrop;

    private DataSourceCrop(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Synchronized lazy creation keeps one instance per process. The context only matters on the
     * first call.
     */
    public static synchronized DataSourceCrop getInstance(Context context) {
        if (dataSourceCrop == null)
            dataSourceCrop = new DataSourceCrop(context);
        return dataSourceCrop;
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

    public boolean insert(String CROP_ID, String CROP_NAME) {
        // insert opens the handle itself, so callers need not call open() first. An already open
        // handle is reused as is.
        open();
        ContentValues values = new ContentValues();
        values.put("CROP_ID", CROP_ID);
        values.put("CROP_NAME", CROP_NAME);

        // A -1 from SQLiteDatabase.insert on error yields false. A new row id of 1 or more yields
        // true.
        long result = sqLiteDatabase.insert("TABLE_CROP", null,values);
        return result >= 1;
    }
}
