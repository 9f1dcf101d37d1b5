/*
 * Reads and writes rows of the banner table as BannerModel objects through one shared writable
 * SQLite connection. One instance is created lazily by getInstance, which takes the DatabaseHelper
 * singleton. Callers must call open before insert, delete or getRecords, because those use the
 * connection field directly. close releases the connection, and a later open gets a new one.
 */
package com.melvoria.agrojay.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvoria.agrojay.bean.BannerModel;
import com.melvoria.agrojay.constant.IDatabase;

import java.util.ArrayList;

public class DataSourceBanner {
    public static DataSourceBanner dataSourceBanner = null;
    protected DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;

    private DataSourceBanner(Context context) {
        this.databaseHelper = DatabaseHelper.getInstance(context);
    }

    public static synchronized DataSourceBanner getInstance(Context context) {
        if (dataSourceBanner == null) {
            dataSourceBanner = new DataSourceBanner(context);
        }
        return dataSourceBanner;
    }

    /**
     * Gets a connection when none exists yet or the last one was closed, so calling open twice is
     * harmless.
     */
    public void open() {
        if (this.sqLiteDatabase == null) {
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        } else if (!this.sqLiteDatabase.isOpen()) {
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        }
    }

    public void close() {
        if (this.sqLiteDatabase == null) {
            return;
        } else if (this.sqLiteDatabase.isOpen()) {
            this.sqLiteDatabase.close();
        }
    }

    public boolean insert(BannerModel bannerModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("BANNER_ID", bannerModel.getBANNER_ID());
        contentValues.put("BANNER_IMAGE", bannerModel.getBANNER_IMAGE());
        contentValues.put("BANNER_LINK", bannerModel.getBANNER_LINK());
        // SQLiteDatabase.insert returns the new row id, or -1 on error, so any value below 1 is
        // reported as false.
        if (this.sqLiteDatabase.insert("TABLE_BANNER", null, contentValues) < 1) {
            return false;
        }
        return true;
    }

    public boolean delete() {
        // A null where clause removes every row; the result is false when the table was already
        // empty.
        return this.sqLiteDatabase.delete("TABLE_BANNER", null, null) > 0;
    }

    public ArrayList<BannerModel> getRecords() {
        ArrayList<BannerModel> arrayList = new ArrayList<>();
        // With no selection or ordering, every row comes back in whatever order SQLite returns it.
        Cursor query = this.sqLiteDatabase.query("TABLE_BANNER", IDatabase.COLUMNS_BANNER, null, null, null, null, null);
        // On an empty cursor, moveToFirst leaves it after the last row, so the loop is skipped and
        // an empty list is returned.
        for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
            BannerModel bannerModel = new BannerModel();
            bannerModel.setBANNER_ID(query.getString(query.getColumnIndex("BANNER_ID")));
            bannerModel.setBANNER_IMAGE(query.getString(query.getColumnIndex("BANNER_IMAGE")));
            bannerModel.setBANNER_LINK(query.getString(query.getColumnIndex("BANNER_LINK")));
            arrayList.add(bannerModel);
        }
        query.close();
        return arrayList;
    }
}
