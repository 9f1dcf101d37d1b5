/*
 * Gathers the app's shared string keys, integer request codes, Android permission groups, server
 * response codes and Marathi display titles in one interface, so that every class referring to it
 * reads the same values. Every member is a field; there are no methods, no changing state and no
 * call order to respect. Most string values equal their own constant names, but several differ
 * from their names or repeat another constant's value, and those cases are marked below. The
 * String and int fields are compile-time constants, so their values are inlined into the classes
 * that use them, and changing one means recompiling those classes as well.
 */
package com.melvoria.agrojay.constant;

import android.Manifest;

/**
 * Fields declared in an interface are implicitly public, static and final, so the entries with and
 * without those modifiers behave the same; the explicit modifiers change nothing.
 */
public interface IConstant {

    /**
     * String lookups are case-sensitive, so each key below must keep its exact spelling, including
     * spellings such as REFERANCE_NO, POTTASIUM and CALSIUM. A corrected spelling would read or
     * write a different entry from the one already stored.
     */
    String YOUTUBE_LINK = "YOUTUBE_LINK";
    String WEBSITE_LINK = "WEBSITE_LINK";
    String FB_LINK = "FB_LINK";
    String ID = "ID";
    String REFERANCE_NO = "REFERANCE_NO";
    String PHOSPHORUS = "PHOSPHORUS";
    String NITROGEN = "NITROGEN";
    String POTTASIUM = "POTTASIUM";
    String CALSIUM = "CALSIUM";
    String MAGNESIUM = "MAGNESIUM";
    String VIDEO_SUBTITLE = "VIDEO_SUBTITLE";
    /**
     * The value starts with '&', so it can only follow a query string that already has at least
     * one parameter. If it were appended first, there would be no '?' to open the query.
     */
    String WEATHER_APP_ID= "&appid="+"YOUR_WEATHER_APP_ID";
    /**
     * Unlike the uppercase keys, these weather values are lowercase and snake_case field names
     * such as grnd_level and temp_kf. Renaming a value changes which field name is looked up, so
     * each value must match its source exactly.
     */
    String WEATHER_TEMP = "temp";
    String WEATHER_PRESSURE = "pressure";
    String WEATHER_HUMIDITY = "humidity";
    String WEATHER_GRAND_LEVEL = "grnd_level";
    String WEATHER_SEA_LEVEL = "sea_level";
    String WEATHER_TEMP_MIN = "temp_min";
    String WEATHER_TEMP_MAX = "temp_max";
    String WEATHER_TEMP_KF = "temp_kf";
    String WEATHER_DESCRIPTION = "description";
    String WEATHER_WIND_SPEED = "speed";

    /**
     * These are int codes rather than string keys, so they cannot be mixed up with the String
     * constants at compile time.
     */
    public int BACK_PRESSED = 1000;
    public int REQUEST_LOGIN = 0;

    /**
     * The response codes are digit strings, so they must be compared as strings with equals. A
     * numeric 0 parsed from a reply will not match RESPONSE_SUCCESS unless it is first converted
     * to the string "0".
     */
    String RESPONSE_SUCCESS = "0";
    String RESPONSE_ERROR = "1";
    String RESPONSE_ALREADY_EXISTS = "2";
    String RESPONSE_NULL_PARAMETER = "3";
    String RESPONSE_METHOD_NOT_ALLOWED = "4";
    String RESPONSE_NOT_EXIST = "5";
    String RESPONSE_UPDATE = "6";
    String RESPONSE_DELETE = "7";
    String ACCESS_CODE = "123456";
    String COMPLTE_DTARGET = "COMPLTE_DTARGET";
    String COMPLTE_FTARGET = "COMPLTE_FTARGET";
    String C_DETAILS = "C_DETAILS";
    String C_COMPANYNAME = "C_COMPANYNAME";
    String C_CROPGROUP_ID = "C_CROPGROUP_ID";
    String ENQUIRY_STATUS = "ENQUIRY_STATUS";
    public int REQUEST_LOCATION = 2;
    public int REQUEST_SMS = 2;

    public String URL = "URL";
    public String POSITION = "POSITION";
    public String SAVED = "SAVED";

    /**
     * An array in an interface has a final reference but mutable contents, so any caller can
     * overwrite an element and every other user of the array sees the change. The trailing comma
     * and blank line inside the braces are legal Java and add no extra element, so this array
     * holds exactly one permission.
     */
    String[] PERMISSIONS_Login = {
            Manifest.permission.GET_ACCOUNTS,

    };
    public String isFirstVideo = "isFirstVideo";
    public String REG_DATE = "REG_DATE";
    public String C_REG_DATE = "C_REG_DATE";

    public String Mobile_N0 = "Mobile_N0";
    public String isOldVideo = "isOldVideo";

    /**
     * Fine and coarse location are grouped so that one request covers both. Code holding only this
     * array asks for them together.
     */
    public String[] ACCESS_LOCATION1 = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,

    };
    public String[] ACCESS_CAMERA = {
            Manifest.permission.CAMERA,

    };
    /**
     * WRITE_EXTERNAL_STORAGE appears both here and in READ_WRITE_EXTERNAL_STORAGE. Requesting the
     * larger array therefore already covers this single-entry one.
     */
    public String[] PERMISSION_EXTERNAL_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Reading and writing contacts sit in one array, so a request made with it asks for both
     * permissions, even if only one of them is needed.
     */
    public String[] READ_CONTACT = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
    };

    public String[] ACCESS_PHONE = {
            Manifest.permission.CALL_PHONE,

    };

    public String[] READ_WRITE_EXTERNAL_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public String STATUS = "STATUS";
    public String APP_LAST_CLOSE_TIMESTAMP = "APP_LAST_CLOSE_TIMESTAMP";
    public String GRAND_TOTAL = "";
    public String YOU_SAVE = "";
    public String VERSION_NUMBER = "VERSION_NUMBER";
    public String MOBILE_NUMBER = "MOBILE_NUMBER";
    /**
     * The constant name says full name but the stored key is "FIRST_NAME". Code that reads by
     * either this constant or the literal "FIRST_NAME" reaches the same entry.
     */
    public String FULL_NAME = "FIRST_NAME";

    public String RATE = "RATE";
    public String RATING = "RATING";
    public String LANGUAGE = "LANGUAGE";
    public String QUESTION = "QUESTION";

    public String USER_ID = "USER_ID";
    public String CSID = "CSID";
    public String QRINFO_ID = "QRINFO_ID";
    public String CONSULTANT_ID = "CONSULTANT_ID";
    /**
     * These two keys are mixed-case ("ResponseCode", "ResponseMessage"), unlike the uppercase keys
     * around them. They must match that casing exactly to be found.
     */
    public String RESPONSE_CODE = "ResponseCode";
    public String RESPONSE_MESSAGE = "ResponseMessage";
    /**
     * RESPONSE_ID has the same value "ID" as ID, and both RESPONSE_DATA and DATA hold "DATA".
     * Whichever name is used, the same key is read or written.
     */
    public String RESPONSE_ID = "ID";
    public String RESPONSE_DATA = "DATA";
    public String DATA = "DATA";
    public String DATE = "DATE";
    public String INTRO_INFO = "INTRO_INFO";
    public String QC_ID = "QC_ID";
    public String QC_NAME = "QC_NAME";
    public String C_PIN = "C_PIN";
    public String QRINFO = "QRINFO";
    public String MYQR_CODE = "MYQR_CODE";
    public String C_FOLLOWER="C_FOLLOWER";

    public String QUESTION_ID = "QUESTION_ID";
    public String QUESTION_ANSWER = "QUESTION_ANSWER";
    public String UQUESTION = "UQUESTION";
    public String UQUESTION_ID = "UQUESTION_ID";
    public String UQUESTION_ANSWER = "UQUESTION_ANSWER";
    public String UQUESTION_IMAGE = "UQUESTION_IMAGE";

    public String ENQCAT= "ENQCAT";
    public String LANGUAGE_ID = "LANGUAGE_ID";
    public String SEARCH_WORD = "SEARCH_WORD";


    public String CROP_ID = "CROP_ID";

    public String QUESTION_IMAGE="QUESTION_IMAGE";

    public String CROP_IDID = "CROP_IDID";

    public String C_MOBILE_NUMBER = "C_MOBILE_NUMBER";

    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * The two store addresses differ only in that the second appends a language query parameter.
     * Code that compares them as strings will therefore treat them as different.
     */
    public static final String PLAYSTORE_LINK = "https://play.google.com/store/apps/details?id=com.melvoria.agrojay";
    public static final String PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=com.melvoria.agrojay&hl=en";

    public String CONSULTANT_TYPE = "CONSULTANT_TYPE";
    public String NOT_SCOUNT = "NOT_SCOUNT";
    public String FOLLOWER_COUNT = "FOLLOWER_COUNT";
    public String REVIEW_STATUS = "REVIEW_STATUS";
    public String AGROJAY_VIDEO = "AGROJAY_VIDEO";
    public String COMPANY_INFO = "COMPANY_INFO";
    /**
     * Unlike the key constants, this value and the other Devanagari values below are Marathi
     * display text. Editing one changes the text itself, not a lookup key.
     */
    public String CROP_INFO = "पिकांची माहिती";
    public String DIESES_CONTROL = "रोग नियंत्रण";
    public String CROPGROUP_ID = "CROPGROUP_ID";
    public String PROFILE = "PROFILE";
    public String JAMA_KARCH = "जमा खर्च";
    public String EXPLORER = "होम";
    public String USERPROFILE_PHOTO ="USERPROFILE_PHOTO";
    public String MY_BLOG = "MY_BLOG";
    public String INBOX = "INBOX";
    public String IS_CONSULTANT = "IS_CONSULTANT";
    public String IS_KSK = "IS_KSK";
    public String FARMERNAME = "FARMERNAME";
    public String USERPFROFILE = "USERPFROFILE";
    public String FARMERPROFILE = "FARMERPROFILE";
    public String PROFILE_PHOTO = "PROFILE_PHOTO";


    public String SHARE_COUNT = "SHARE_COUNT";
    public String SHARE_POINT = "SHARE_POINT";
    public String LIKE_COUNT = "LIKE_COUNT";

    public String ISLOAD = "ISLOAD";
    public String LOADING = "लोड करत आहोत";
    public String UPDATE_IN_PROGRESS = "अपडेट करत आहोत";
    public String MY_ENQUIRY_CNT = "MY_ENQUIRY_CNT";
    public String PROMOCODE_CNT = "PROMOCODE_CNT";

    public String LIKESTATUS = "LIKESTATUS";
    public String LIKECOUNT = "LIKECOUNT";
    public String COMMENT_COUNT = "COMMENT_COUNT";
    public String MY_PLOT = "MY_PLOT";

    public String ADDRESS = "ADDRESS";
    public String MAC_ADDRESS = "MAC_ADDRESS";
    public String LATITUDE = "LATITUDE";
    public String LONGITUDE = "LONGITUDE";

    public String CTEAM_ID = "CTEAM_ID";
    public String SALESTEAM_ID = "SALESTEAM_ID";
    public String CONTACT = "CONTACT";

    public String STATEID = "STATEID";
    public String STATE_NAME = "STATE_NAME";
    /**
     * The names DISTRICTID and TALUKAID drop the underscore, but the stored keys "DISTRICT_ID" and
     * "TALUKA_ID" keep it. Literals written to match the names would miss these entries.
     */
    public String DISTRICTID = "DISTRICT_ID";
    public String MY_POST = "MY_POST";

    public String TALUKAID = "TALUKA_ID";
    public String MY_USER = "MY_USER";


    public String EDUCATION = "EDUCATION";
    public String F_STATUS = "F_STATUS";
    public String USERPLOT_ID = "USERPLOT_ID";
    public String PLOT_ID = "PLOT_ID";
    public String PLOT_NAME = "PLOT_NAME";
    public String TOTAL_AREA = "TOTAL_AREA";
    public String FARMTYPE = "FARMTYPE";
    public String EMAIL = "EMAIL";
    /**
     * PROFILEPHOTO and PROFILE_PHOTO share the value "PROFILE_PHOTO", so a value saved under one
     * name is read back under the other.
     */
    public String PROFILEPHOTO = "PROFILE_PHOTO";
    public String AGE = "AGE";
    public String PURPOSE = "PURPOSE";
    public String TRIP = "TRIP";
    public String AMMOUNT = "AMMOUNT";

    /**
     * The four audio keys follow the name-equals-value pattern. Keeping them adjacent makes it
     * easy to confirm that a sender and a receiver use the same set.
     */
    public static final String AUDIO_TITLE = "AUDIO_TITLE";//Audio
    public static final String AUDIO_SUB_TITLE= "AUDIO_SUB_TITLE";//Audio
    public static final String AUDIO_URL = "AUDIO_URL";//Audio
    public static final String AUDIO_IMAGE_URL= "AUDIO_IMAGE_URL";//Audio

    public String TOLLTIP_FLAG = "TOLLTIP_FLAG";
    public String FARMER_ADDRESS_K = "FARMER_ADDRESS_K";
    public String FARMER_ID_K = "FARMER_ID_K";
    public String FARMER_NAME_K = "FARMER_NAME_K";
    public String FARMER_EMAILID_K = "FARMER_EMAILID_K";
    public String FARMER_MOBILENUMBER_K = "FARMER_MOBILENUMBER_K";
    public String FARMER_ALTMOBILENUMBER_K = "FARMER_ALTMOBILENUMBER_K";
    public String FARMER_BILLINGDATE_K = "FARMER_BILLINGDATE_K";


    public String PLOTID = "PLOTID";
    /**
     * PLOTDAY holds "Plotday" while PLOT_DAY holds "PLOT_DAY". Because string keys are
     * case-sensitive, these are two separate entries and a value stored under one is not visible
     * through the other.
     */
    public String PLOTDAY = "Plotday";
    public String MYALL_ENQUIRY ="MYALL_ENQUIRY";

    public String PLOT_DAY = "PLOT_DAY";
    public String COLLECTION_C_TARGET = "COLLECTION_C_TARGET";
    public String DEALER_C_TARGET="DEALER_C_TARGET";
    public String FARMER_TARGET="FARMER_TARGET";
    public String COLLECTION_TARGET="COLLECTION_TARGET";
    public String SALES_C_TARGET="SALES_C_TARGET";
    public String SALES_TARGET="SALES_TARGET";
    public String DEALER_TARGET="DEALER_TARGET";
    /**
     * This is one of the few mixed-case key values, "IsConsultantEnquiry". It must be spelled with
     * exactly this casing wherever it is used.
     */
    public  String IsConsultantEnquiry="IsConsultantEnquiry";
    public String CUSTOMER_ID_K   ="CUSTOMER_ID_K";
    public String CUSTOMER_NAME   ="CUSTOMER_NAME";
    public String CUSTOMER_MOBILENO   ="CUSTOMER_MOBILENO";
    public String CUSTOMER_AMOUNT   ="CUSTOMER_AMOUNT";
    public String PAID_AMOUNT   ="PAID_AMOUNT";
    public String PENDING_AMOUNT   ="PENDING_AMOUNT";
    public String TOTALDUE   ="TOTALDUE";

    public String NOTE = "NOTE";
    public String TOTAL_EXPECES = "TOTAL_EXPECES";
    public String SOIL_TYPE = "SOIL_TYPE";
    public String SOURCE_OF_WATER = "SOURCE_OF_WATER";
    public String PLOT_CONSULTANT_ID = "PLOT_CONSULTANT_ID";
    public String M_DATE = "M_DATE";
    public String SAMPLE_NO = "SAMPLE_NO";
    public String SAMPLE_DATE = "SAMPLE_DATE";
    public String PRODUCT_ID = "PRODUCT_ID";
    public String QUANTITY = "QUANTITY";
    public String TYPE_OF_REPORT_SEE = "TYPE_OF_REPORT_SEE";

    // Product Info Panel
    public String PRODUCT_COMPANY = "PRODUCT_COMPANY";
    public String PRODUCT_AVAILABLE = "PRODUCT_AVAILABLE";
    public String PRODUCT_IMAGE = "PRODUCT_IMAGE";
    public String PRODUCT_NAME = "PRODUCT_NAME";
    public String PRODUCT_PRICE = "PRODUCT_PRICE";
    public String PRODUCT_DESC = "PRODUCT_DESC";
    public String PRODUCT_USES = "PRODUCT_USES";
    public String PRODUCT_BENIFITS = "PRODUCT_BENIFITS";
    public String PRUNING_DATE = "PRUNING_DATE";

    // Product Info Panel
    public String PRODUCT_NAME_K = "PRODUCT_NAME_K";
    public String PRODUCT_PRICE_K = "PRODUCT_PRICE_K";
    public String PRODUCT_ID_K = "PRODUCT_ID_K";
    public String PRODUCT_QTY_K = "PRODUCT_QTY_K";


    public String STATE = "STATE";
    public String HOTEL_CAT = "HOTEL_CAT";
    public String CON_CATEGORY = "CON_CATEGORY";


    public String C_STATUS = "C_STATUS";
    public String C_MOB = "C_MOB";
    public String C_MOB1 = "C_MOB1";
    public String C_NAME = "C_NAME";
    public String C_EMAIL = "C_EMAIL";
    public String C_ADDRESS = "C_ADDRESS";
    public String C_EXPERIANCE = "C_EXPERIANCE";
    public String C_NAME_FOR_CONSULTANT_PANEL="C_NAME_FOR_CONSULTANT_PANEL";
    public String CS_ID = "CS_ID";
    public String CS_NAME = "CS_NAME";
    /**
     * These two report titles are Marathi display text, not keys, even though they sit among the
     * consultant keys.
     */
    public String PLOT_OBSERVATION_REPORT = "प्लॉट विश्लेषण रिपोर्ट";
    public String PLOT_RECOMMENDATION = "निरीक्षण रिपोर्ट";

    ////// Ask Question Panel
    public String UERQUESTION_IMAGE = "UERQUESTION_IMAGE";
    public static final String TITLE_ASK_QUESTION = "प्रश्न विचारा";
    public static final String TITLE_DEVELOP_BY_FRAGMENT = "द्वारे विकसित";
    public static final String TITLE_PROFILE_FRAGMENT = "प्रोफाइल";
    public static final String TITLE_FAQ = "प्रश्नसंच";
    public static final String TITLE_REPORT = "लॅबची यादी";
    public static final String TITLE_CONSULTANT_DETAIL = "सल्लागार तपशील";
    public static final String TITLE_PLOT_UPDATE = "प्लॉट अपडेट";
    public static final String TITLE_PLOT_INFO = "प्लॉट माहिती";
    public static final String TITLE_CONSULTANT_HOME_FRAGMENT = "सल्लागार पॅनल";
    public static final String TITLE_BLOG = "ब्लॉग";
    public static final String TITLE_HAVAMAAN = "हवामान";
    public static final String MY_PLOT_SALLAGAR = "प्लॉटची माहिती";
    public static final String TITLE_SCHEDULE = "वेळापत्रक";
    public static final String TITLE_BLOG_FRAGMENT = "माझे ब्लॉग";
    public static final String FARMER_DISCUSSION = "समूह चर्चा";
    public static final String CHARCHYA_SATRA = "ग्रुप चर्चा";
    public static final String CONSULTANT_FEEDBACK = "सल्लागार फीडबॅक";
    public static final String CONSULTANT_VISIT_AHAVAL = "सल्लागार भेटीचा अहवाल";
    public static final String EDUCATIONN = "मार्गदर्शन";
    public static final String MY_DIARY = "माझी रोजनिशी";
    public static final String PLOT_REG_COUNT = "PLOT_REG_COUNT";

    public static final String FCMTOKEN = "FCMTOKEN";

    public static final String CROPGROUP = "CROPGROUP";
    public static final String CROP_NAME = "CROP_NAME";
    /**
     * CROP_AGE holds "AGE", the same value as AGE, so a crop age and an age stored in the same
     * place overwrite each other.
     */
    public static final String CROP_AGE = "AGE";
    public static final String PLOTREG_TOOLTIP = "PLOTREG_TOOLTIP";
    public static final String DISEASE_ID ="DISEASE_ID";
    public static final String DISEASE_NAME ="DISEASE_NAME" ;
    public static final String DISEASE_DESC ="DISEASE_DESC" ;
    public static final String DISEASE_PREVENTION ="DISEASE_PREVENTION" ;
    public static final String DISEASE_AFTER ="DISEASE_AFTER" ;
    public static final String DISEASE_AIMAGE ="DISEASE_AIMAGE" ;
    public static final String DISEASE_PIMAGE = "DISEASE_PIMAGE";


    public static final String CROPGROUP_NAME = "CROPGROUP_NAME";
    public static final String CROP_FD_STATUS = "CROP_FD_STATUS";
    /**
     * The value "Cropstage" is mixed-case while the name is CROPSTAGE. It differs from
     * CROPSTAGENAME, whose value is "CROPSTAGENAME".
     */
    public static final String CROPSTAGE = "Cropstage";
    public static final String FD_ID = "FD_ID";
    public static final String FARMERDISC_ID = "FARMERDISC_ID";

    public static final String VIDEO_URL ="VIDEO_URL";
    /**
     * The prefix ends with a slash and the suffix begins with one. Joining prefix, an identifier
     * and suffix in that order therefore gives a path with single separators, whereas leaving the
     * identifier out would produce a doubled slash.
     */
    public String urlImage = "http://img.youtube.com/vi/";
    public String urlImageFormat = "/0.jpg";
    String CROP_IMAGE= "CROP_IMAGE";
    public static final String VIDEO_NAME = "VIDEO_NAME";
    public static final String CROP_NAMEE ="CROP_NAMEE" ;


    public static final String V_URL ="V_URL";

    String CROPID = "CROPID";
    String MY_QUESTION = "MY_QUESTION";
    String CROPSTAGENAME = "CROPSTAGENAME";

    String CROPGROUPD = "CROPGROUPD";
    /**
     * NotificationCount and RecyclerviewPosition use camel-case values equal to their names. Any
     * literal that refers to them must copy that casing.
     */
    String NotificationCount = "NotificationCount";
    String RecyclerviewPosition = "RecyclerviewPosition";


    //Blogs
    String BLOGIMAGE = "BLOGIMAGE";
    String BLOGUPLOADDATE = "BLOGUPLOADDATE";
    String DESCRIPTION = "DESCRIPTION";
    String SHORTDESC = "SHORTDESC";


    String PROFILE_MSG= "PROFILE_MSG";
    String CURRENT_AVL_POINT = "CURRENT_AVL_POINT";
    String CURRENT_LEVEL = "CURRENT_LEVEL";
    String NEXT_LEVEL_MSG = "NEXT_LEVEL_MSG";
    String NEXT_LEVEL_POINT = "NEXT_LEVEL_POINT";
    //Morquee
    String MORQUEE_DESC= "MORQUEE_DESC";
    String MORQUEE_TERM= "MORQUEE_TERM";
    String VISITDATE= "VISITDATE";
    String VISITDESC= "VISITDESC";
    String VISITIMAGE= "VISITIMAGE";
    String VISITTITLE= "VISITTITLE";

    // Login
    String PASSWORD = "PASSWORD";

    String PLOT_USERID = "PLOT_USERID";
    String PLOT_PRICE  = "PLOT_PRICE";
    String  SCHEDULE_TITLE = "SCHEDULE_TITLE";
    String  SCHEDULE_PDF = "SCHEDULE_PDF";
    String  SCHEDULE_IMAGE = "SCHEDULE_IMAGE";
    String  SCHEDULE_MESSAGE = "SCHEDULE_MESSAGE";
    String  SCHEDULE_DAYS = "SCHEDULE_DAYS";
    String  SCHEDULE_ID = "SCHEDULE_ID";

    //////// Payment
    String SERVICE_END_DATE= "SERVICE_END_DATE";
    String PACKAGEID = "PACKAGEID";
    String PACKAGEPRICE = "PACKAGEPRICE";
    String PAYMENT_DATE = "PAYMENT_DATE";
    String PAYMENT_STATUS = "PAYMENT_STATUS";
    String TRANSACTION_ID = "TRANSACTION_ID";
    ///////////////////////////////////


    String SHORT_NOTE ="SHORT_NOTE" ;
    /**
     * KSK_ID is a separate key from IS_KSK. One names an identifier entry and the other a flag
     * entry, and neither value overlaps with the other.
     */
    String KSK_ID = "KSK_ID";
}
