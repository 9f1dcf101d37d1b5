/*
 * Defines the names and SQL for the local SQLite tables: each table has a name constant,
 * column-name constants, a COLUMNS_ array and a CREATE_ statement built from those names. Every
 * field is implicitly public, static and final, and each string is a compile-time constant, so the
 * concatenation happens at compile time and code that uses a value gets the literal inlined.
 * Several tables share column constants such as Row, CROP_ID and POSITION, so changing one of them
 * changes every table that uses it.
 */
package com.melvoria.agrojay.constant;

public interface IDatabase {
  String DATABASE_NAME = "DB_ONESIGNAL";
  int DATABASE_VERSION = 1;
    int versionCode = 23;
    /**
     * Evaluates to "DB_Agrojay23"; raising versionCode to 24 gives "DB_Agrojay24", a different
     * name string, while DATABASE_VERSION stays unchanged.
     */
    String DATABANE_NAME = "DB_Agrojay" +versionCode ;


     String TABLE_NOTIFICATION_NEW = "TABLE_NOTIFICATION_NEW";
    String NOTIFICATION_ID = "NOTIFICATION_ID";
    String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
    String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
    String DATE = "DATE";
    String IS_CLICKED = "IS_CLICKED";
    String BIGPICTURE = "BIGPICTURE";
    String USER_ID = "USER_ID";
    String CLICK_ID = "CLICK_ID";
    /**
     * Every column is TEXT and there is no key or unique constraint, so identical rows can be
     * inserted; each quoted name ends at its closing quote, so 'NOTIFICATION_TITLE'TEXT reads as a
     * name followed by its type.
     */
    String CREATE_NOTIFICATION_NEW = "CREATE TABLE '" + TABLE_NOTIFICATION_NEW + "' (" + "'" + NOTIFICATION_ID + "'" + "TEXT , '" + NOTIFICATION_TITLE + "'TEXT, '" + NOTIFICATION_MESSAGE + "'TEXT  ,'"+DATE+"' TEXT,  '"+IS_CLICKED+"' TEXT, '"+BIGPICTURE+"' TEXT, '"+USER_ID+"' TEXT, '"+CLICK_ID+"' TEXT) ";
    /**
     * Listed in the same order as the CREATE statement, so position i in this array names the
     * table's i-th column.
     */
    String[] COLUMNS_NOTIFICATION_NEW = {NOTIFICATION_ID, NOTIFICATION_TITLE, NOTIFICATION_MESSAGE, DATE, IS_CLICKED, BIGPICTURE, USER_ID, CLICK_ID};



    //table district
    String TABLE_DISTRICT = "TABLE_DISTRICT";
    String DISTRICT_ID = "DISTRICT_ID";
    String DISTRICT_NAME = "DISTRICT_NAME";
    String COUNTRY_ID  = "COUNTRY_ID";
    String STATE_ID = "STATE_ID";
    String[] COLUMNS_DISTRICT = {DISTRICT_ID, DISTRICT_NAME, COUNTRY_ID, STATE_ID};
    String CREATE_DISTRICT= "CREATE TABLE '" + TABLE_DISTRICT + "' (" + "  '" + DISTRICT_ID + "'" +
            "TEXT, '" + DISTRICT_NAME + "'TEXT," + " '" + COUNTRY_ID + "'" + "TEXT, '" + STATE_ID + "'TEXT ) ";

    //table rating
    String TABLE_RATING = "TABLE_RATING";
    String H_ID = "H_ID";
    String RATING = "RATING";
    String MESSAGE = "MESSAGE";
    String[] COLUMNS_RATING = {H_ID, RATING, MESSAGE};
    String CREATE_RATING = "CREATE TABLE '" + TABLE_RATING + "' (" + "  '" + H_ID + "'" +
            "TEXT, '" + RATING + "'TEXT," + " '" + MESSAGE + "'" + "TEXT ) ";

    //table check
    String TABLE_CHECK = "TABLE_CHECK";
    String MENUID = "MENUID";
    String QUANTITY = "QUANTITY";
    /**
     * CHECK is an SQL keyword; the single quotes placed around every column name in the CREATE
     * string below let SQLite take it as a column name.
     */
    String CHECK = "CHECK";
    String POSITION = "POSITION";
    String[] COLUMNS_CHECK_ITEM = {MENUID,QUANTITY,CHECK,POSITION};
    String CREATE_CJECK_ITEM = "CREATE TABLE '" + TABLE_CHECK + "' (" + "  '" + MENUID + "'" +
            "TEXT, '" + QUANTITY + "'TEXT," + " '" + CHECK + "'" + "TEXT, '" + POSITION + "'" + "TEXT ) ";



    //table TABLE_CROP CRATE
    String TABLE_CROP = "TABLE_CROP";
    String ROW = "Row";
    String Row = "Row";
    String CROP_ID  = "CROP_ID";
    String CROPP_ID = "CROP_ID";
    String CROP_NAME = "CROP_NAME";
    /**
     * Row and ROW both hold "Row", and the Row column is declared TEXT, so it is stored as given
     * rather than assigned by the database.
     */
    String[] COLUMNS_CROP = {Row, CROP_ID, CROP_NAME};
    String CREATE_CROP= "CREATE TABLE '" + TABLE_CROP + "' (" + "  '" + Row + "'" +
            "TEXT, '" + CROP_ID + "'TEXT," + " '" + CROP_NAME + "'" + "TEXT ) ";

    //table TABLE_CROP_GROUP CRATE
    String TABLE_CROP_GROUP = "TABLE_CROP_GROUP";
    String CROPGROUP_ID  = "CROPGROUP_ID";
    String CROPGROUP_NAME = "CROPGROUP_NAME";
    String[] COLUMNS_CROP_GROUP = {Row, CROPGROUP_ID, CROPGROUP_NAME};
    String CREATE_CROP_GROUP= "CREATE TABLE '" + TABLE_CROP_GROUP + "' (" + "  '" + Row + "'" +
            "TEXT, '" + CROPGROUP_ID + "'TEXT," + " '" + CROPGROUP_NAME + "'" + "TEXT ) ";

    //table TABLE_TALUKA CRATE
    String TABLE_TALUKA = "TABLE_TALUKA";
    String TALUKA_ID = "TALUKA_ID";
    /**
     * Holds the same text as DISTRICT_ID, so this array and CREATE_TALUKA, which is built with
     * DISTRICT_ID, name the same column.
     */
    String DISTRICT_IDD = "DISTRICT_ID";
    String TALUKA_NAME = "TALUKA_NAME";
    String[] COLUMNS_TALUKA = {Row, TALUKA_ID, DISTRICT_IDD, TALUKA_NAME};
    String CREATE_TALUKA= "CREATE TABLE '" + TABLE_TALUKA + "' (" + "  '" + Row + "'" +
            "TEXT, '" + TALUKA_ID + "'TEXT," + " '" + DISTRICT_ID + "'" + "TEXT, '" + TALUKA_NAME + "'" + "TEXT ) ";

    //table TABLE_CROPSTAGE CRATE
    String TABLE_CROPSTAGES = "TABLE_CROPSTAGE";
    String CS_ID = "CS_ID";
    String CS_NAME = "CS_NAME";
    String[] COLUMNS_CROPSTAGE = {CS_ID, CS_NAME, CROP_ID};
    String CREATE_CROPDSTAGE= "CREATE TABLE '" + TABLE_CROPSTAGES + "' (" + "  '" + CS_ID + "'" +
            "TEXT, '" + CS_NAME + "'TEXT," + " '" + CROP_ID + "'" + "TEXT ) ";

    //table TABLE_BANNER CRATE
    String TABLE_BANNER = "TABLE_BANNER";
    String BANNER_ID = "BANNER_ID";
    String BANNER_NAME = "BANNER_NAME";
    String BANNER_LINK = "BANNER_LINK";
    String BANNER_IMAGE = "BANNER_IMAGE";
    String HOTEL_ID = "HOTEL_ID";
    String[] COLUMNS_BANNER = {Row, BANNER_ID, BANNER_NAME, BANNER_LINK, HOTEL_ID, BANNER_IMAGE};
    String CREATE_BANNER= "CREATE TABLE '" + TABLE_BANNER + "' (" + "  '" + Row + "'" +
            "TEXT, '" + BANNER_ID + "'TEXT," + " '" + BANNER_NAME + "'" + "TEXT, '" + BANNER_LINK + "'" + "TEXT, '" + HOTEL_ID + "'" + "TEXT, '" + BANNER_IMAGE + "'" + "TEXT ) ";

    String TABLE_BILL = "TABLE_BILL";
    String ID = "ID";
    String MENUCATID = "MENUCATID";
    String SRNO = "SRNO";
    String ITEM = "ITEM";
    String RATE = "RATE";
    String UNIT = "UNIT";
    String QTY = "QTY";
    String TOTAL = "TOTAL";
    String STATUS = "STATUS";
    String POSITION1 = "POSITION";
    String DISCOUNT = "DISCOUNT";
    String TIME = "TIME";
    String IMAGE = "IMAGE";
    String RECEIPE = "RECEIPE";
    String DESCRIPTION = "DESCRIPTION";
    String DES = "DESCRIPTION";
    String[] COLUMNS_BILL = {ID, MENUCATID, SRNO, ITEM, RATE, UNIT, QTY, TOTAL, STATUS, POSITION, DISCOUNT, TIME, IMAGE, RECEIPE, DESCRIPTION};
    /**
     * ID is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it out gets a number
     * larger than any used before in this table; RATE, QTY and TOTAL are TEXT and are stored as
     * text.
     */
    String CREATE_BIll = "CREATE TABLE '" + TABLE_BILL + "' (" + "  '" + ID + "'" +
            "INTEGER PRIMARY KEY AUTOINCREMENT, '" + MENUCATID + "'TEXT," + " '" + SRNO + "'" + "TEXT, '" + ITEM + "'" + "TEXT," + " '" + RATE + "'" + "TEXT, '" + UNIT + "'" +
            "TEXT," + " '" + QTY + "'" + "TEXT, '" + TOTAL + "'" + "TEXT," + " '" + STATUS + "'" + "TEXT, '" + POSITION + "'" + "TEXT, '" + DISCOUNT + "'" +
            "TEXT, '" + TIME + "'" + "TEXT, '" + IMAGE + "'" + "TEXT, '" + RECEIPE + "'" + "TEXT, '" + DESCRIPTION + "'" + "TEXT ) ";

    //table HOTEL_BANENR
    String TABLE_HOTEL_BANNER = "TABLE_HOTEL_BANNER";
    String HOTEL_BANNER_NAME = "BANNER_NAME";
    String HOTEL_BANNER_ID = "BANNER_ID";
    String HOTEL_BANNER_IMAGE = "BANNER_IMAGE";
    /**
     * The HOTEL_BANNER_ names hold the plain BANNER_ strings, so the columns are Row, BANNER_ID,
     * BANNER_NAME and BANNER_IMAGE whichever set of names is used.
     */
    String[] COLUMNS_HOTEL_BANNER = {Row, HOTEL_BANNER_ID, HOTEL_BANNER_NAME,HOTEL_BANNER_IMAGE};
    String CREATE_HOTEL_BANNER= "CREATE TABLE '" + TABLE_HOTEL_BANNER + "' (" + "  '" + Row + "'" +
            "TEXT, '" + HOTEL_BANNER_ID + "'TEXT," + " '" + HOTEL_BANNER_NAME + "'" + "TEXT, '" + BANNER_IMAGE + "'" + "TEXT ) ";

}
