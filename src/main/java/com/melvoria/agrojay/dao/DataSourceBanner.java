/*
 * Keeps banner rows in a local SQLite table and reads them back as Banner.DATA objects. One shared
 * instance gets a writable handle from the shared DatabaseHelper in open(). insert, delete and
 * getRecords use that handle as stored and never open it themselves, so open() must run before
 * them. close() releases the handle until the next open().
 */
package com.melvoria.agrojay.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvoria.agrojay.bean.Banner;
import com.melvoria.agrojay.constant.IDatabase;
import com.melvoria.agrojay.helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceBanner {

    protected DatabaseHelper databaseHelper;
    /**
     * Stays null until the first open(). close() leaves the closed handle here, and open() spots
     * that through isOpen() and fetches a fresh one.
     */
    private SQLiteDatabase sqLiteDatabase;
    public static DataSourceBanner dataSourceBanner;

    private DataSourceBanner(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Builds the single instance lazily under the class lock, so two threads cannot create two.
     * The context passed on any later call is ignored.
     */
    public static synchronized DataSourceBanner getInstance(Context context) {
        if (dataSourceBanner == null)
            dataSourceBanner = new DataSourceBanner(context);
        return dataSourceBanner;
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

    public boolean insert(Banner.DATA banner_data) {
        ContentValues values = new ContentValues();
        values.put("Row", banner_data.getRow());
        values.put("BANNER_ID", banner_data.getBannerId());
        values.put("BANNER_NAME", banner_data.getBannerName());
        values.put("BANNER_LINK", banner_data.getBannerLink());
        values.put("BANNER_IMAGE", banner_data.getBannerImage());

        // SQLiteDatabase.insert returns the new row id, or -1 on error. So a failed insert gives
        // false and any row id of 1 or more gives true.
        long result = sqLiteDatabase.insert("TABLE_BANNER", null, values);
        return result >= 1;
    }

    public void delete() {
        // A null where-clause removes every row in the table, and the removed count is discarded.
        sqLiteDatabase.delete("TABLE_BANNER", null, null);
    }

    public ArrayList<Banner.DATA> getRecords() {
        ArrayList<Banner.DATA> lists = new ArrayList<Banner.DATA>();
        Cursor cursor = sqLiteDatabase.query("TABLE_BANNER", IDatabase.COLUMNS_BANNER, null, null, null, null, null);
           // On an empty result, moveToFirst leaves the cursor after the last row. The loop body
           // then never runs and an empty list comes back.
           cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Banner.DATA banner_data = new Banner.DATA();
            banner_data.setRow(cursor.getString(cursor.getColumnIndex("Row")));
            banner_data.setBannerId(cursor.getString(cursor.getColumnIndex("BANNER_ID")));
            banner_data.setBannerName(cursor.getString(cursor.getColumnIndex("BANNER_NAME")));
            banner_data.setBannerLink(cursor.getString(cursor.getColumnIndex("BANNER_LINK")));
            banner_data.setBannerImage(cursor.getString(cursor.getColumnIndex("BANNER_IMAGE")));
            lists.add(banner_data);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }
}
