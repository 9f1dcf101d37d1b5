/*
 * Provides the app's single SQLiteOpenHelper at schema version 1, and getInstance hands out one
 * shared helper. onCreate runs only when the database file is first created and builds seven
 * tables whose columns are all TEXT. onUpgrade is empty, so raising the version number alone
 * leaves existing tables as they are.
 */
package com.melvoria.agrojay.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvoria.agrojay.constant.IDatabase;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper databaseHelper = null;

    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    public DatabaseHelper(Context context) {
        // A null cursor factory makes queries return the default cursor type.
        super(context, IDatabase.DATABANE_NAME, null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context);
        }
        return databaseHelper;
    }

    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // DataSourceBanner.insert fills only BANNER_ID, BANNER_IMAGE and BANNER_LINK, so the other
        // columns stay null for those rows.
        sQLiteDatabase.execSQL("CREATE TABLE 'TABLE_BANNER' (  'Row'TEXT, 'BANNER_ID'TEXT, 'BANNER_NAME'TEXT, 'BANNER_LINK'TEXT, 'HOTEL_ID'TEXT, 'BANNER_IMAGE'TEXT ) ");
        sQLiteDatabase.execSQL("CREATE TABLE 'TABLE_CROP_GROUP' (  'Row'TEXT, 'CROPGROUP_ID'TEXT, 'CROPGROUP_NAME'TEXT ) ");
        sQLiteDatabase.execSQL("CREATE TABLE 'TABLE_CROP' (  'Row'TEXT, 'CROP_ID'TEXT, 'CROP_NAME'TEXT ) ");
        sQLiteDatabase.execSQL("CREATE TABLE 'TABLE_NOTIFICATION_NEW' ('NOTIFICATION_ID'TEXT , 'NOTIFICATION_TITLE'TEXT, 'NOTIFICATION_MESSAGE'TEXT  ,'DATE' TEXT,  'IS_CLICKED' TEXT, 'BIGPICTURE' TEXT, 'USER_ID' TEXT, 'CLICK_ID' TEXT) ");
        sQLiteDatabase.execSQL("CREATE TABLE 'TABLE_DISTRICT' (  'DISTRICT_ID'TEXT, 'DISTRICT_NAME'TEXT, 'COUNTRY_ID'TEXT, 'STATE_ID'TEXT ) ");
        sQLiteDatabase.execSQL("CREATE TABLE 'TABLE_TALUKA' (  'Row'TEXT, 'TALUKA_ID'TEXT, 'DISTRICT_ID'TEXT, 'TALUKA_NAME'TEXT ) ");
        sQLiteDatabase.execSQL("CREATE TABLE 'TABLE_CROPSTAGE' (  'CS_ID'TEXT, 'CS_NAME'TEXT, 'CROP_ID'TEXT ) ");
    }
}
