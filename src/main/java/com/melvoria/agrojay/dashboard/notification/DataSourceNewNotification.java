/*
 * Stores pushed notifications in SQLite and reads them back for one user. A single shared instance
 * holds the DatabaseHelper. open() fetches a writable database that both insert and
 * getRecordsByUserId use, so open() must come first or those calls reach a null database. Rows go
 * in through the bean's getters and come back out by column position into the BeanDatabase
 * constructor.
 */
package com.melvoria.agrojay.dashboard.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvoria.agrojay.constant.IDatabase;
import com.melvoria.agrojay.helper.DatabaseHelper;

import java.util.ArrayList;

/**
 * Reads and writes TABLE_NOTIFICATION_NEW (the pushed notifications kept on the phone) via the
 * shared DatabaseHelper. Call open() before insert or getRecordsByUserId.
 */
public class DataSourceNewNotification {
    /**
     * Created by the first getInstance call; contexts passed to later calls are ignored.
     */
    private static DataSourceNewNotification dataSourceNewNotification = null;
    private final DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;

    private DataSourceNewNotification(Context context) {
        this.databaseHelper = DatabaseHelper.getInstance(context);
    }

    public static synchronized DataSourceNewNotification getInstance(Context context) {
        if (dataSourceNewNotification == null) {
            dataSourceNewNotification = new DataSourceNewNotification(context);
        }
        return dataSourceNewNotification;
    }

    public void open() {
        // Also reopens after close(), which closes the database but keeps the reference.
        if (sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
    }

    public void close() {
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    public boolean insert(BeanDatabase bean) {
        ContentValues values = new ContentValues();
        values.put(IDatabase.NOTIFICATION_ID, bean.getNotificationId());
        values.put(IDatabase.NOTIFICATION_TITLE, bean.getTitle());
        values.put(IDatabase.NOTIFICATION_MESSAGE, bean.getMessage());
        values.put(IDatabase.DATE, bean.getDate());
        values.put(IDatabase.IS_CLICKED, bean.getIsClicked());
        values.put(IDatabase.BIGPICTURE, bean.getBigPicture());
        values.put(IDatabase.USER_ID, bean.getUserId());
        values.put(IDatabase.CLICK_ID, bean.getClickId());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so only a stored row
        // gives true.
        return sqLiteDatabase.insert(IDatabase.TABLE_NOTIFICATION_NEW, null, values) > 0;
    }

    /** The user's notifications, oldest first. */
    public ArrayList<BeanDatabase> getRecordsByUserId(String userId) {
        ArrayList<BeanDatabase> list = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.query(IDatabase.TABLE_NOTIFICATION_NEW, IDatabase.COLUMNS_NOTIFICATION_NEW,
                IDatabase.USER_ID + " = ?", new String[]{userId}, null, null, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Columns are read by index, so COLUMNS_NOTIFICATION_NEW must list them in the
            // constructor's order: id, title, message, date, clicked flag, picture, user id, click
            // id. When no rows match, moveToFirst leaves the cursor after the end and the returned
            // list is empty.
            list.add(new BeanDatabase(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7)));
        }
        cursor.close();
        return list;
    }
}
