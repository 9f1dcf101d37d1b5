/*
 * Stores crop groups as id and name pairs in a local SQLite table and reads them back in two
 * forms. insert opens the shared writable handle itself. getRecords uses the handle as stored, so
 * it needs a prior open(), and yields one CropGroup.DATA per row. getNames reassigns the handle to
 * a readable one and builds CGroup objects by column position.
 */
package com.melvoria.agrojay.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvoria.agrojay.bean.CGroup;
import com.melvoria.agrojay.bean.CropGroup;
import com.melvoria.agrojay.constant.IDatabase;
import com.melvoria.agrojay.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class DataSourceCropGroup {

    protected DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;

    public static DataSourceCropGroup dataSourceCropGroup;

    private DataSourceCropGroup(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Lazy creation under the class lock gives one shared instance. Later contexts are ignored.
     */
    public static synchronized DataSourceCropGroup getInstance(Context context) {
        if (dataSourceCropGroup == null)
            dataSourceCropGroup = new DataSourceCropGroup(context);
        return dataSourceCropGroup;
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

    public boolean insert(String CROP_GROUP_ID, String CROP_GROUP_NAME) {
        open();
        ContentValues values = new ContentValues();
        values.put("CROPGROUP_ID", CROP_GROUP_ID);
        values.put("CROPGROUP_NAME", CROP_GROUP_NAME);

        // -1 from insert means failure and gives false. Any real row id gives true.
        long result = sqLiteDatabase.insert("TABLE_CROP_GROUP", null,values);
        return result >= 1;
    }

    public List<CropGroup.DATA> getRecords() {
        List<CropGroup.DATA> lists = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.query("TABLE_CROP_GROUP", IDatabase.COLUMNS_CROP_GROUP, null, null, null, null, null);
        // An empty table leaves the cursor after the last row, so the loop is skipped and the list
        // is empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // DATA is an inner class of CropGroup, so each entry is created through a new
            // CropGroup instance.
            CropGroup.DATA crop_group=new CropGroup().new DATA();
            crop_group.setCropGroupId("1");
            crop_group.setCroptitile("title");

            lists.add(crop_group);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }

    public ArrayList<CGroup> getNames() {
        // Reassigns the shared handle field, so this method works without open(). Later calls on
        // this instance use whatever handle this returned.
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM TABLE_CROP_GROUP", null);

        ArrayList<CGroup> cropGroupModelsList =  new ArrayList<CGroup>();

        // moveToFirst is false on an empty table, which skips the loop and returns an empty list.
        // Otherwise the do-while reads the first row before advancing.
        if(cursor.moveToFirst()) {
            do {
                // column 0 holds the id, column 1 the name
                CGroup cropGroup = new CGroup();

                cropGroup.setCropGroupId(cursor.getString(0));
                cropGroup.setCropGroupName(cursor.getString(1));

                cropGroupModelsList.add(cropGroup);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return cropGroupModelsList;
    }


}
