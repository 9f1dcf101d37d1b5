/*
 * Defines string keys for named data fields: most are upper case and equal to their own constant's
 * name, and a final group of lower-case keys is for weather data. Like any interface fields they
 * are public static final compile-time constants, so code that reads a key gets the literal
 * inlined and must be recompiled after a value changes. The interface has no methods; a class gets
 * the keys by implementing it or by writing IJson.X. Many names also appear in IDatabase, so a
 * class implementing both interfaces must write IJson.IMAGE or IDatabase.IMAGE, because the
 * compiler rejects an unqualified shared name as ambiguous.
 */
package com.melvoria.agrojay.constant;

public interface IJson {
    /**
     * Keys match by exact text, so a lookup with one of these finds only a field spelled in the
     * same case.
     */
    String SOURCE = "SOURCE";

     String WEBSITE = "WEBSITE";

    String PROFILE_PHOTO = "PROFILE_PHOTO";

    String VERIFIED_STATUS = "VERIFIED_STATUS";

    String EMAIL_ID = "EMAIL_ID";

    String USER_COM = "USER_COM";

    String LAB_CHARGES = "LAB_CHARGES";
     String TIMETOREADY = "TIMETOREADY";

    String CAT_TYPE = "CAT_TYPE";

    String M_DATE = "M_DATE";


    //newtable
    String FD_IMAGE = "FD_IMAGE";
    String CV_IMAGE = "CV_IMAGE";
    String START = "START";
    String END = "END";

    //feedback
    String FULL_NAME = "FULL_NAME";
    String MOBILE_NUMBER = "MOBILE_NUMBER";

    String CALL_DATETIME = "CALL_DATETIME";
    String CALL_CAT = "CALL_CAT";
    String TITLE = "TITLE";
    String IMAGE = "IMAGE";
    String DESCRIPTION = "DESCRIPTION";
    String EXTRA1 = "EXTRA1";

    String KSK_ID = "KSK_ID";
    String F_STATUS = "F_STATUS";
    String CTEAM_ID = "CTEAM_ID";
    String USER_NAME = "USER_NAME";
    String USER_ID = "USER_ID";
    String PASSWORD = "PASSWORD";
    String UDHESH = "UDHESH";
    String TYPE = "TYPE";
    String EXTRA = "EXTRA";
    String BLOG_AUTHOR = "BLOG_AUTHOR";
    String BLOG_DATE = "BLOG_DATE";
    String BLOG_IMAGE = "BLOG_IMAGE";
    String BLOG_LONG = "BLOG_LONG";


    String BLOG_TITLE = "BLOG_TITLE";
    /**
     * Row holds "Row" while ROW below holds "DISTRICT_ID"; the two names differ only by case, yet
     * they read different keys.
     */
    String Row = "Row";
    /**
     * Same text as DISTRICT_ID, so reading ROW or DISTRICT_ID from one object returns the same
     * value.
     */
    String ROW = "DISTRICT_ID";
    String COUNTRY_ID = "COUNTRY_ID";
    String STATE_ID = "STATE_ID";
    String ST_NAME = "ST_NAME";
    String DISTRICT_ID = "DISTRICT_ID";
    String DISTRICT_NAME = "DISTRICT_NAME";
    String TALUKA_ID = "TALUKA_ID";
    String TALUKA_NAME = "TALUKA_NAME";
    String AUTHOR_ID = "AUTHOR_ID";
    String C_VISITREPORT_ID =  "C_VISITREPORT_ID";
    String BANNER_ID = "BANNER_ID";
    String BANNER_NAME = "BANNER_NAME";
    String BANNER_LINK = "BANNER_LINK";
    String HOTEL_ID = "HOTEL_ID";
    String BANNER_IMAGE = "BANNER_IMAGE";
    String HOTEL_IMAGE = "HOTEL_IMAGE";
    String HOTEL_NAME = "HOTEL_NAME";

    String CUSTOMER_ID = "CUSTOMER_ID";
    String CITY_ID = "CITY_ID";

    String HOTELMENU_ID = "HOTELMENU_ID";
    String H_CAT_ID = "H_CAT_ID";
    String ADDRESS = "ADDRESS";
    String PINCODE = "PINCODE";
    String LANDMARK = "LANDMARK";
    String MOBILE_NO = "MOBILE_NO";
    String ROOM_NO = "ROOM_NO";
    String T_AMT = "T_AMT";
    /**
     * T_AMT and TOTAL_AMT are different strings, so each reads only its own field.
     */
    String TOTAL_AMT = "TOTAL_AMT";

    String FOLLOW_STATUS = "FOLLOW_STATUS";
    //consultantly
    String ORDER_ID = "ORDER_ID";
    String AMMOUNT = "AMMOUNT";
    String LIKE_CNT = "LIKE_CNT";
    String LIKE_STATUS = "LIKE_STATUS";

   String CATGORY_ID = "CATGORY_ID";

    String FARM_TYPE = "FARM_TYPE";

    String BLOGCOM_ID = "BLOGCOM_ID";
    String FROM_DATE = "FROM_DATE";
    String TO_DATE = "TO_DATE";
    String VISIT_COUNT = "VISIT_COUNT";
    String RANK = "RANK";
    String REWARD_ID = "REWARD_ID";
    /**
     * POINT holds the text "REWARD_ID", the same as REWARD_ID, so both constants read one field.
     */
    String POINT = "REWARD_ID";
    String TOTAL = "TOTAL";
   String RETINGS = "RETINGS";
   String REVIEW = "REVIEW";
   String BUSUNESS_NAME = "BUSUNESS_NAME";
   String QUANTITY = "QUANTITY";
   String AVAILABLE_QTY = "AVAILABLE_QTY";
   String AVAILABLE_QTY_UNIT = "AVAILABLE_QTY_UNIT";
   String PACKAGE_ID = "PACKAGE_ID";
   String PACKAGE_NAME = "PACKAGE_NAME";
   String PACKUPCHAGE = "PACKUPCHAGE";
   String PRICE = "PRICE";
   String UNIT_NAME = "UNIT_NAME";
   String PRODUCT_NAME = "PRODUCT_NAME";
   String PRODUCT_IMAGE = "PRODUCT_IMAGE";
   String SUBPRODUCT_ID = "SUBPRODUCT_ID";
   String PRODUCT_RECEIPE = "PRODUCT_RECEIPE";
   String PRODUCT_DESCRIPTION = "PRODUCT_DESCRIPTION";
   /**
    * AMOUNT, AMT and AMMOUNT are three separate keys, and each matches only a field with that
    * exact spelling.
    */
   String AMOUNT = "AMOUNT";
   String UNIT = "UNIT";
   /**
    * QTY, QUANTITY and TOTAL_QTY are likewise separate keys.
    */
   String QTY = "QTY";
   String TOTAL_QTY = "TOTAL_QTY";
   String VISITOR_CNT = "VISITOR_CNT";
   String PRODUCT_ID = "PRODUCT_ID";


   String ORDERDETAILS_ID = "ORDERDETAILS_ID";
   String RATE = "RATE";
   String BILL_ID = "BILL_ID";
   String USER_PLOT = "USER_PLOT";

   String EXPECTEDDATE = "EXPECTEDDATE";
   String REQUIRED_TIME = "REQUIRED_TIME";
   String NEXT_VISIT_DATE= "NEXT_VISIT_DATE";
   String BILL_DATE= "BILL_DATE";
   String PAYMENT_STATUS= "PAYMENT_STATUS";
   String  TOTAL_AREA = "TOTAL_AREA";
   String  ENQUIRY_FOR = "ENQUIRY_FOR";
   String  PAYMENT_DATE = "PAYMENT_DATE";
   String PAID_AMOUNT = "PAID_AMOUNT";
   String PENDING_AMT = "PENDING_AMT";

   String REQUIREMENT="REQUIREMENT";
   String SOIL_TYPE="SOIL_TYPE";
   String SOURCE_OF_WATER="SOURCE_OF_WATER";
   String VILLAGE_NAME="VILLAGE_NAME";
   String CROP_NAME="CROP_NAME";


    //plot enquiry ka message
    String  PE_MESSAGE = "PE_MESSAGE";
    String  NEW_MSG = "NEW_MSG";
   String BLOG_SHORT = "BLOG_SHORT";
   String BLOG_CAT = "BLOG_CAT";
   String ORDER_TYPE = "ORDER_TYPE";
    String ENQUIRY_TYPE = "ENQUIRY_TYPE";
   String STATUS = "STATUS";
   String REASON = "REASON";
   String TASK = "TASK";
   String EDUCATION = "EDUCATION";
   String HG_ID = "HG_ID";
   String PROBLEM_NAME = "PROBLEM_NAME";
   String PROBLEM_DESCRIPTION = "PROBLEM_DESCRIPTION";
   String LANG_ID = "LANG_ID";
   String WORD = "WORD";
   String MY_BLOG = "MY_BLOG";
   String MY_PLOT= "MY_PLOT";
   String MY_PLOTENQUIRY = "MY_PLOTENQUIRY";
   String MY_FOLLOWER = "MY_FOLLOWER";
   String MY_USER = "MY_USER";

   String BLOG_ID = "BLOG_ID";
   String MY_QUESTION = "MY_QUESTION";
   String ACCESS_TOKEN = "ACCESS_TOKEN";
   String ACCESS_CODE = "ACCESS_CODE";
   String BLOG = "BLOG";
   String AGE = "AGE";
   String ALT_MOBILE = "ALT_MOBILE";
   String COMMENT_STATUS = "COMMENT_STATUS";
   String PLACE_NAME = "PLACE_NAME";
   String EVENT_TIME = "EVENT_TIME";
   String EVENT_DATE = "EVENT_DATE";
   String PLACE_ID = "PLACE_ID";
   String HP_CAT_NAME = "HP_CAT_NAME";
   String EVENT_TITLE = "EVENT_TITLE";
   String SCHEDULE_PDF = "SCHEDULE_PDF";
   String SCHEDULE_MESSAGE = "SCHEDULE_MESSAGE";
   String SCHEDULE_TITLE = "SCHEDULE_TITLE";
   String SCHEDULE_ID = "SCHEDULE_ID";
   String SCHEDULE_TYPE= "SCHEDULE_TYPE";
   String HP_CAT_ID = "HP_CAT_ID";
   String QRINFO_ID = "QRINFO_ID";
   String QRINFO= "QRINFO";
   String H_CAT_NAME= "H_CAT_NAME";
   String H_CAT_IMAGE = "H_CAT_IMAGE";
   String UQUESTION = "UQUESTION";
   String UQUESTION_ID = "UQUESTION_ID";
   String UQUESTION_IMAGE = "UQUESTION_IMAGE";
   String UQUESTION_ANSWER = "UQUESTION_ANSWER";
   String NOTE = "NOTE";
   String CROP_IMAGE = "CROP_IMAGE";
   String RATING = "RATING";
   String REVIEW_ID = "REVIEW_ID";
   String REVIEW_STATUS = "REVIEW_STATUS";
   String PHOTO = "PHOTO";
   String SHORT_DESC = "SHORT_DESC";
   String FARMER_NAME = "FARMER_NAME";
   String DISCOUNT = "DISCOUNT";
   String COUPEN_CODE = "COUPEN_CODE";
   String TRANSACTION_ID = "TRANSACTION_ID";
   String REFERANCE_NO = "REFERANCE_NO";
   String PLOT_NAME= "PLOT_NAME";
   String EB_ID = "EB_ID";
   String OPEN_TIME = "OPEN_TIME";
   String CLOSE_TIME= "CLOSE_TIME";
   String HOLIDAY = "HOLIDAY";
   String WEBSITE_LINK = "WEBSITE_LINK";
   String YOUTUBE_LINK = "YOUTUBE_LINK";
   String FB_LINK = "FB_LINK";
   /**
    * LATTITUDE and LATITUDE, further down, are different strings, so code must use the one that
    * matches the field's spelling.
    */
   String LATTITUDE = "LATTITUDE";
   String PLOT_PRICE= "PLOT_PRICE";
   String PLOT_ID = "PLOT_ID";
   String PLOT_DAY= "PLOT_DAY";
   String SERVICE_END_DATE = "SERVICE_END_DATE";
   String VIEW_CNT = "VIEW_CNT";
   String COMMENT_CNT = "COMMENT_CNT";
   /**
    * MOBILE_NO1, MOBILE_NO, MOBILE_NUMBER, PHONE_NO and C_MOB are all distinct keys.
    */
   String MOBILE_NO1 = "MOBILE_NO1";
   /**
    * CROP_ID, CROPGROUP_ID, CS_ID and CS_NAME hold the same text as IDatabase's column names, so a
    * value read under one of these keys fits the matching column constant without renaming.
    */
   String CROP_ID = "CROP_ID";
   String CROPGROUP_ID = "CROPGROUP_ID";
   String CROPGROUP_NAME = "CROPGROUP_NAME";
   String CS_ID = "CS_ID";
   String CS_NAME = "CS_NAME";
   String LATITUDE = "LATITUDE";
   String LONGITUDE = "LONGITUDE";
   String LOCATION = "LOCATION";
   String CAT_NAME = "CAT_NAME";
   String SHORT_NOTE = "SHORT_NOTE";
   String CONSULTANT_ID = "CONSULTANT_ID";
   String CAT_ID = "CAT_ID";
   String C_CATEGORY_NAME = "C_CATEGORY_NAME";
   String C_COMPANYNAME = "C_COMPANYNAME";
   String PHONE_NO = "PHONE_NO";
   String ADHARCARD_NUMBER = "ADHARCARD_NUMBER";
   String OWNER_CNT = "OWNER_CNT";
   String OWNER_ADHARCARD_NO = "OWNER_ADHARCARD_NO";
   String SHOPACT_NO = "SHOPACT_NO";
   String OWNER_EMAIL = "OWNER_EMAIL";
   String OWNER_NAME = "OWNER_NAME";
   String C_EMAIL = "C_EMAIL";
   String PRUNING_DATE = "PRUNING_DATE";
   String INC_EXPCAT_ID = "INC_EXPCAT_ID";
   String INC_EXP_ID = "INC_EXP_ID";
   String AMT = "AMT";
   String REMARK = "REMARK";
   String REG_DATE = "REG_DATE";
   /**
    * REG_TIME1 and REG_TIME below are separate keys.
    */
   String REG_TIME1 = "REG_TIME1";
   String INC_EXP = "INC_EXP";
   String INCEXP_TIME = "INCEXP_TIME";
   String INCEXP_DATE = "INCEXP_DATE";
   String PURPOSE = "PURPOSE";
   String REG_TIME = "REG_TIME";
   String REFERENCE = "REFERENCE";
   String C_NAME = "C_NAME";
   String CON_CATEGORY = "CON_CATEGORY";
   String C_MOB1 = "C_MOB1";
   String C_MOB = "C_MOB";
   String C_PIN = "C_PIN";
   String C_ADDRESS = "C_ADDRESS";
   String EMAIL = "EMAIL";
   String C_EXPERIANCE = "C_EXPERIANCE";
   String C_DETAILS = "C_DETAILS";
   String CONSULTANT_PIN = "CONSULTANT_PIN";
   String IS_CONSULTANT = "IS_CONSULTANT";
   String CONSULTANT_FOLLOWER = "CONSULTANT_FOLLOWER";
   String COUPEN_CODE_AMT = "COUPEN_CODE_AMT";


    //weather
    String WEATHER_LIST="list";
    String WEATHER_MAIN="main";
    String WEATHER_WEATHER="weather";
    String WEATHER_WIND="wind";
    /**
     * WEATHER_DT and WEATHER_DT_NEW read different fields, dt and dt_txt.
     */
    String WEATHER_DT="dt";
    String WEATHER_DT_NEW="dt_txt";


    /**
     * Holds "main" like WEATHER_MAIN, so either constant reads the same key; which object it is
     * applied to decides which field is found.
     */
    String WEATHER_main="main";
    String WEATHER_description="description";
    String WEATHER_icon="icon";
    String WEATHER_id="id";

    /**
     * These are read by exact lower-case text; WEATHER_GRAND_LEVEL holds "grnd_level", not the
     * spelling of its constant's name.
     */
    String WEATHER_TEMP="temp";
    String WEATHER_TEMP_MIN="temp_min";
    String WEATHER_TEMP_MAX="temp_max";
    String WEATHER_TEMP_KF="temp_kf";
    String WEATHER_HUMIDITY="humidity";
    String WEATHER_SEA_LEVEL="sea_level";
    String WEATHER_PRESSURE="pressure";
    String WEATHER_GRAND_LEVEL="grnd_level";

    /**
     * TOKEN is a key separate from ACCESS_TOKEN and ACCESS_CODE.
     */
    String TOKEN = "TOKEN";
}
