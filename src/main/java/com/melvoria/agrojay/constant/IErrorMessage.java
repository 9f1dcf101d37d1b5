/*
 * Holds shared string constants: Marathi and English prompts and validation messages, screen and
 * menu labels, English weather descriptions paired with Marathi translations, one-letter type
 * codes, numeric report identifiers kept as text, and contact details. Fields declared in an
 * interface are implicitly public, static and final, so any class can read them as
 * IErrorMessage.NAME or, by implementing the interface, by bare name. Each value is a compile-time
 * constant, which the Java compiler copies into every class that reads it; after editing a value,
 * recompile those classes or they keep showing the old text. Nothing here changes at runtime.
 */
package com.melvoria.agrojay.constant;

/**
 * Declares no methods, so implementing it brings only these constants into the implementing
 * class's scope and adds no behavior or state.
 */
public interface IErrorMessage {


     /**
      * Unlike most prompts in this interface, this one is in English, as are USER_NAME,
      * ERROR_SELECT_COUNTRY, SELECT_LOCATION, ERROR_LISTENER, EMPTY and INVALID; a screen that
      * shows them next to Marathi messages mixes the two languages.
      */
     String NAME_EMPTY = "Please enter name";

     String DOB_EMPTY = "";

     /**
      * A status message saying the mobile number is not available, not a prompt to enter one;
      * EMAIL_NOT_AVAILABLE below reports the same for the email.
      */
     String MOBILE_NO_NOT_AVAILABLE = "मोबाइल नंबर उपलब्ध नाही";

    String EMAIL_NOT_AVAILABLE = "ईमेल उपलब्ध नाही";

     /**
      * Holds a short Marathi label for the user ID field rather than a request to fill it in.
      */
     String USER_ID      = "यूझर आयडी";

     /**
      * Despite the bare name, the value is a full Marathi sentence asking the user to enter their
      * password, not a field label.
      */
     String PASSWORD     = "कृपया आपला पासवर्ड टाका.";

     String USER_NAME       = "Please enter UserName";


     String ENETR_COMPANY_NAME       = "कृपया आपल्या कंपनीचे नाव टाका";


     /**
      * AUDIO and VIDEO hold Marathi labels for the two media types rather than messages.
      */
     String AUDIO       = "ऑडिओ";


     String VIDEO       = "व्हिडिओ";





     String ENETR_CONSULTANT_NAME       = "कृपया आपले नाव टाका";



     String ENETR_FULL_NAME       = "कृपया पूर्ण नाव टाका";



     String ENETR_EDUCATION       = "कृपया आपले शिक्षण टाका";

     String EDUCATION       = "शिक्षण";



     String ENETR_EXPERIENCE       = "कृपया आपला अनुभव टाका";

     /**
      * The text asks for a valid experience value, so it fits a rejected entry, while
      * ENETR_EXPERIENCE above asks for the experience itself when the field is left blank.
      */
     String ENETR_EXPERIENCE_VALID       = "कृपया आपला वैध अनुभव टाका";



     String ENETR_EMAIL_ID       = "कृपया आपला योग्य ईमेल आयडी टाका";



     String ENETR_MOBILE       = "कृपया आपला मोबाइल नंबर टाका";



     String DEVELOP_BY     = "द्वारा विकसित";


     String ERROR_CHECK_INTERNET     = "कृपया आपले इंटरनेट कनेक्शन तपासा";

     String ERROR_SELECT_DISTRICT     = "कृपया आपला जिल्हा निवडा";

     String ERROR_LISTENER     = "error message";

     String EMPTY      = "empty field not allowed";

     String INVALID    = "this is invalid";

     String CONFIRM_PASSWORD    = "कृपया आपला नवीन पासवर्ड पुन्हा टाका";

     /**
      * Registration-time mismatch text for password and retyped password. It starts with a space
      * that is part of the value, so concatenation and equals comparisons both see that space;
      * PASSWORD_EQUAL below is the variant worded for a new password.
      */
     String PASSWORD_EQUAL_REGISTRATION    = " आपला पासवर्ड आणि पुन्हा पाठविला जाणारा पासवर्ड समान असावा";

     String PASSWORD_EQUAL    = "नवीन पासवर्ड आणि पुन्हा पाठविला जाणारा पासवर्ड समान असावा.";

     String CURRENT_PASSWORD     = "कृपया आपला सध्याचा पासवर्ड टाका.";

     String NEW_PASSWORD    = "कृपया तुमचा नवीन पासवर्ड टाका.";

    String REF_NUMBER_VALID    = "कृपया आपला योग्य शिफारस नंबर टाका.";

     String RETYPE_PASSWORD    = "कृपया आपला पासवर्ड पुन्हा टाका.";

     String ENETR_VALID_YOUTUBE_LINK    = "कृपया वैध यूट्यूब लिंक टाका";

     String ENETR_VALID_WEBSITE_LINK    = "कृपया वैध वेबसाइट लिंक टाका";

     String ENETR_VALID_FACEBOOK_LINK    = "कृपया वैध फेसबुक  लिंक टाका";

     /**
      * The text asks that the old and new passwords not be the same, so it suits a change-password
      * check.
      */
     String EQUALNESS_OF_OLD_NEW_PASSWORD    = "कृपया जुना पासवर्ड आणि नवीन पासवर्ड समान असू नये";

     String PASSWORD_SPACE     = "कृपया पासवर्डमध्ये रिक्त जागा टाकू नका.";

     String FULL_NAME      = "कृपया आपले पूर्ण नाव टाका.";

     String FULL_NAME_VALID      = "कृपया आपले वैध नाव टाका";

     /**
      * The digit 6 is only part of the message text; nothing in this interface enforces a length,
      * so a length rule and this message have to be kept in agreement by hand.
      */
     String FULL_NAME_VALID_6     = "आपल्या पूर्ण नावात कमीत कमी 6 अक्षरे असणे आवश्यक आहे.";

     String ERROR_SELECT_COUNTRY   = "Please select Country";

     String DATE_EMPTY   = "कृपया नमुना दिनांक टाका";

     String SAMPLE_NO_EMPTY   = "कृपया आपला नमुना क्रमांक टाका";

     String SURVEY_NO_EMPTY   = "कृपया आपला सर्वेक्षण क्रमांक टाका";

     String EC_EMPTY   = "कृपया ईसी मूल्य टाका";

     String PH_EMPTY   = "कृपया पीएच मूल्य टाका";

     String LAB_NAME_EMPTY   = "कृपया प्रयोगशाळेचे नाव टाका";

     String NITROGEN_EMPTY   = "कृपया नायट्रोजन मूल्य टाका";

     String PHOSSFURUS_EMPTY   = "कृपया फॉस्फरस मूल्य टाका";

     /**
      * SOIL_TYPE_1 to SOIL_TYPE_6 hold Marathi soil-type names; the numeric suffix is the only
      * ordering they carry, and adding a type means picking the next free suffix.
      */
     String SOIL_TYPE_1   = "हलकी मुरमाड";

     String SOIL_TYPE_2   = "मध्यम लाल";

     String SOIL_TYPE_3   = "काळी";

     String SOIL_TYPE_4   = "मध्यम काळी";

     String SOIL_TYPE_5   = "काळी कसदार";

     String SOIL_TYPE_6   = "चुनखड/शेरवट";

     String PATASIUM_EMPTY   = "कृपया पोटॅशियम मूल्य टाका";

     String FE_EMPTY   = "कृपया आयर्न(FE) मूल्य टाका";

     String MN_EMPTY   = "कृपया MN मूल्य टाका";

     String MG_EMPTY   = "कृपया मॅग्नेशियम मूल्य टाका";

     String OTP_VALID      = "कृपया वैध Otp टाका";

     String VALID_AREA      = "कृपया वैध क्षेत्र टाका टाका";

     String ADHAR_EMPTY      = "कृपया आपला आधार नंबर टाका";

     /**
      * WATER_SOURCE_1 to WATER_SOURCE_5 hold Marathi names of irrigation sources, with the fifth
      * meaning "other" as the catch-all entry.
      */
     String WATER_SOURCE_1      = "विहिर";

     String WATER_SOURCE_2      = "बोअरवेल";

     String WATER_SOURCE_3      = "कॅनाल/नदी";

     String WATER_SOURCE_4      = "शेततळे";

     String WATER_SOURCE_5      = "ईतर";

     String ADHAR_VALID      = "कृपया योग्य आधार क्रमांक टाका.";

     String ALT_MOBILE_VALID      = "कृपया आपला योग्य पर्यायी मोबाईल नंबर टाका.";

     String EMAIL_VALID      = "कृपया आपला अचूक ईमेल आयडी टाका.";

     String ADDRESS_VALID_6      = "आपल्या पत्त्यात कमीत कमी 6 अक्षरे असणे आवश्यक आहे";

     String ENETR_MOBILE_ALTERNATIVE      = "कृपया आपला पर्यायी मोबाइल नंबर टाका";

    String ENETR_ADDRESS      = "कृपया आपला पत्ता टाका";

     String MOBILE_EMPTY      = "कृपया आपला मोबाईल नंबर टाका.";

     String MOBILE_VALID      = "कृपया आपला योग्य मोबाईल नंबर टाका.";

     String ADDRESS_EMPTY      = "कृपया आपला पत्ता टाका.";

     String EMAIL_EMPTY      = "कृपया आपला ईमेल आयडी टाका";

     String ASK_QUESION      = "प्रश्न विचारा";

     String ASK_YOUR_QUESTION      = "आपला प्रश्न विचारा";

     String PASSWORD_VALID      = "कृपया योग्य पासवर्ड टाका";

     String UPDATING      = "कृपया काही क्षण प्रतीक्षा करा";

     String SEND      = "पाठवा";

     String FAQ      = "सतत विचारले जाणारे प्रश्न";

     String FAQ_BANK      = "f Bank";

     String PROFILE_UPDATE      = "प्रोफाइल बदल";

     String PASSWORD_VALIDITY      = "कृपया तो  पासवर्ड टाका जो आपण लॉगिन करताना वापरता.";

     String CHANGE_PASSWORD      = "पासवर्ड बदला";

     /**
      * As with FULL_NAME_VALID_6, the minimum of 6 appears only in the message wording and is not
      * checked here.
      */
     String PASSWORD_VALID_6      = "पासवर्ड कमीत कमी 6 अंकी असावा";

     String ENETR_AREA       = "कृपया क्षेत्र टाका";

     String SELECT_LOCATION       = "Please Select Location ";

     String SELECT_AREA       = "गाव निवडा";

     String SELECT_PRUNING_DATE       = "कृपया छाटणी दिनांक निवडा ";

     String SELECT_PLOT_AGE       = "कृपया प्लॉटचे वय टाका";

     String SELECT_WATER_SOURCE       = "सिंचन स्रोत निवडा ";

     String SELECT_TALUKA       = "तालुका निवडा";

     String SELECT_DISTRICT       = "जिल्हा निवडा";

     String SELECT_VILLAGE       = "गाव निवडा";

     String PLOT_INFO       = "प्लॉट माहिती";

     String COMAPANY_NAME       = "कृपया तुमच्या कंपनीचे नाव टाका";

     String VERSION       = "आवृत्ती";

     String LOGOUT       = "लॉगआउट";

     String LOGOUT_MESSAGE       = "आपण खरोखर लॉगआउट करू इच्छिता?";

     String OK       = "ठीक आहे";

     String CANCEL       = "नाही";

     String WELCOME       = "आपले स्वागत आहे";

     String YES       = "होय";

     String NO       = "नाही";

     String SETTING       = "होय";

     String EXIT       = "बाहेर जा";

     String EXIT_MESSAGE       = "आपण खरोखर बाहेर पडू इच्छिता?";

     String OTP_EMPTY          = "कृपया ओटीपी टाका";

     String SOMETHING_WENT_WRONG          = "काहीतरी चूक झाली";


     String SPEECH_NOT_SUPPORTED          = "भाषण समर्थित नाही";

     String DEVECE_NOT_SUPPORT_TO_SPEECH_TO_TEXT          = " अरेरे! आपले डिव्हाइस मजकूरवर भाषण समर्थित करत नाही";

     String PRUNNING_DATE_EMPTY          = "कृपया छाटणी तारीख टाका";

     String PRUNNING_DATE_ALERT_MESSAGE          = "आपण खरोखर ही छाटणी तारीख सबमिट करू इच्छित आहात?";

     String ACTIVITY_NOT_FOUND          = "क्रियाकलाप आढळला नाही.";

     String PIN_CODE_EMPTY          = "कृपया पसंदर्भ कोड टाका";

     /**
      * The 5-digit minimum is message wording only; no constant here holds it as a number.
      */
     String PIN_CODE_VALID_5          = "पिन कोड कमीत कमी 5 अंकी असावा.";

     String AFTER_DISEASE          = "रोग आल्यानंतर";

     String FERTILIZER          = "खते";

     String PREVENTION          = "रोग येण्यापूर्वी";

     String PLOT_ID          = "प्लॉट आयडी";

     String PLOT_REGISTRATION          = "प्लॉट रेजिस्ट्रेशन";

     String PLOT_ID_EMPTY          = "कृपया आपला सिक्रेट कोड आयडी टाका.";

     String SELECT_CROP_MESSAGE          = "कृपया पिकाचे प्रकार निवडा";

     String SELECT_CROP_VARIETY_MESSAGE          = "कृपया आपला क्रॉप निवडा";

     String SELECT_CROP_GROUP_ID_ERROR_MESSAGE          = "कृपया पिक निवडा";

     String SELECT_CROP_STAGE          = "कृपया क्रॉप स्टेज निवडा";

     String QUESTION_INSERT          = "कृपया आपले प्रश्न टाका";

     String NOTIFICATION_EMPTY          = "कोणतीही सूचना उपलब्ध नाही";

     String SELECT_CROP_ID          = "पिकाचे प्रकार निवडा";

     String SELECT_CROP_GROUP_ID          = "पिक निवडा";

     String SELECT_TALUKA_MESSAGE          = "कृपया आपला तालुका निवडा";

     String SELECT_DISTRICT_MESSAGE          = "कृपया आपला जिल्हा निवडा";

     String SELECT_VILLAGE_MESSAGE          = "कृपया आपले गाव निवडा";

     String ENTER_PIN_MESSAGE          = "GPS सेटिंग";

     String GPS_SETTING          = "GPS सेटिंग";

     String GPS_ON_MESSAGE          = "आपल्या मोबाईलचा जीपीएस चालू नाही,तर मग आपण जीपीएस सेटिंग्ज मेनूवर जाऊ इच्छिता का?";

     String GPS_CANCEL_MESSAGE          = "माफ करा परंतु आपल्याला जीपीएस चालू ठेवणे आवश्यक आहे";

     String SELECT_PLOT_DAY          = "कृपया प्लॉटचा दिवस टाका";

     String SOURCEOFWATER_MESSAGE          = "आपला सिंचन स्रोत निवडा";

     String WATER_REPORT          = "पाणी अहवाल";

     String LEAF_REPORT          = "पान देठ अहवाल";

     String SOIL_REPORT          = "माती अहवाल";

     String SAMPLE_REPORT          = "नमुना अहवाल";

     String PRODUCT_INFO          = "उत्पादनाची माहिती";

     String SELECT                      = "निवडा";

     /**
      * GENERAL_TYPE, FERTILIZER_TYPE and SPRAY_TYPE are one-letter codes rather than display text;
      * their names line up with the Marathi labels GENERAL, FERTILIZER and SPRAY. String equals is
      * case-sensitive, so a lowercase code would not match.
      */
     String GENERAL_TYPE                = "G";

     String FERTILIZER_TYPE             = "F";

     String SPRAY_TYPE                  = "S";

     String PROBLEM_REPORTING          = "समस्या अहवाल";

     String PROBLEM_DESCRIPTION_EMPTY          = "कृपया आम्हाला आपली समस्या खोलवर सांगा.";

     String PROBLEM_EMPTY          = "कृपया आपली समस्या सांगा.";

     String PROBLEM_SUBMITTED          = "आपली समस्या यशस्वीपणे सबमिट केली गेली आहे";

     String PLEASE_ENTER_COMMENT          = "कृपया तुमची कमेंट(टिप्पणी) टाका";

     String PLEASE_ENTER_ANSWER_MESSAGE          = "कृपया आपले उत्तर टाका";

     /**
      * A status text meaning no answer has been given yet, shown as content rather than as an
      * error.
      */
     String ANSWER_NOT_GIVEN          = "अजून उत्तर दिले नाही";

     /**
      * GHODIBAR_CHATTNI and KHARAD_CHATTNI name two pruning types in Marathi, and
      * SELECT_CHATNI_TYPE below is the prompt for choosing between them.
      */
     String GHODIBAR_CHATTNI          = "घोडीबार छाटनी";

     String KHARAD_CHATTNI          = "खरड छाटनी";

     String SELECT_CHATNI_TYPE          = "छाटनी प्रकार निवडा";

     String COPPER_EMPTY          = "कृपया कॉपर मूल्य  टाका";

     String FEROUS_EMPTY          = "कृपया फेरस मूल्य  टाका";

     String MAGANESE_EMPTY          = "कृपया मॅग्नेज मूल्य  टाका";

     String ZN_EMPTY          = "कृपया झिंक मूल्य  टाका";

     String SKIP          = "स्किप";

     String BORON_EMPTY          = "कृपया बोरॉन मूल्य टाका";

     String CALCIUM_EMPTY          = "कृपया कॅल्शियम मूल्य टाका";

     String CLORIDE_EMPTY          = "कृपया क्लोराइड मूल्य टाका";

     String SULPHER_EMPTY          = "कृपया सल्फर मूल्य टाका";

     String MOLYBDNUM_EMPTY          = "कृपया मोलिब्डेनम मूल्य टाका";

     String SAMPLEDATE          = "कृपया नमुना दिनांक टाका";

     String NA_EMPTY          = "कृपया सोडियम मूल्य भरा";

     String SODIUM_EMPTY          = "कृपया सोडियम मूल्य टाका";

     String CARBONATE_EMPTY          = "कृपया कार्बोनेट मूल्य टाका";

     String BICARBONATE_EMPTY          = "कृपया बायकार्बोनेट मूल्य टाका";

     String CAL_CARBONATE_EMPTY          = "कृपया कॅल्शियम कार्बोनेटचे मूल्य टाका";

     String SCHEDULE          = "वेळापत्रक";

     String GENERAL          = "सामान्य";

     String SPRAY          = "फवारा";

     String Nitrate_Nitrogen_EMPTY          = "कृपया नायट्रेट नायट्रोजन मूल्य टाका";

     /**
      * SOIL_REPORT_ID, LEAF_REPORT_ID and LEAF_LEAF_REPORT_ID are identifiers stored as strings
      * ("1", "2", "14"), so comparing them with numbers needs a conversion, and comparing with
      * strings read from input should use equals, since == on strings compares references.
      */
     String SOIL_REPORT_ID          = "1";

     String LEAF_REPORT_ID          = "2";

     String LEAF_LEAF_REPORT_ID          = "14";

     String SELECT_CATEGORY_TYPE          = "श्रेणी निवडा";

     String SELECT_CATEGORY_TYPE_MSG          = "कृपया श्रेणी निवडा";

     /**
      * Holds the English word active rather than a message, so it fits a comparison against a
      * status field.
      */
     String WEATHER_STATUS          = "active";

     /**
      * CROP_ID has the same text as SOIL_REPORT_ID, and SOIL_PLOT_REPORT_ID below has the same
      * text as LEAF_LEAF_REPORT_ID, so a string comparison cannot tell these pairs apart; keep
      * each constant to its own meaning.
      */
     String CROP_ID          = "1";

     String CHOOSE_FROM_FOLLOWING          = "खालील पर्यायांपैकी एक निवडा";

     String TAKE_PHOTO_FROM_CAMERA          = "कॅमेरा द्वारे फोटो घ्या";

     String TAKE_PHOTO_FROM_GALLARY          = "गॅलरीमधून निवडा";

     String CAMERA_ENTRANCE_FAIL          = "कॅमेरा प्रवेश अयशस्वी";

     String CAMERA_ON          = "कॅमेरा चालू आहे";

     /**
      * Shares the text "14" with LEAF_LEAF_REPORT_ID, so changing one does not change the other
      * even though they currently compare equal.
      */
     String SOIL_PLOT_REPORT_ID          = "14";

     String LEAFREPORT          = "Please name";

     String ORGANIC_CARBON_EMPTY          = "कृपया सेंद्रीय कार्बन मूल्य टाका";

     String DAILY_NEWS          = "दैनिक बातम्या";

     String CALL_ALERT_MESSAGE          = "आपण खरोखर कॉल करू इच्छित आहात?";

     String RATE_ALERT_YES          = "रेट करा";

     String RATE_ALERT_No          = "नंतर";

     String RATE_APP          = "रेट करा";

     String RATE_PLAY_STORE_URL          = "https://play.google.com/store/apps/details?id=\"";

     String REATE_US_MESSAGE          = "आपल्याला जर आमचा अनुप्रयोग आवडला असेल तर,कृपया रेट करा";

     /**
      * Like DEVECE_NOT_SUPPORT_TO_SPEECH_TO_TEXT, this message begins with a space that is part of
      * the value.
      */
     String RATING_FAILURE          = " कृपया आपले रेटिंग द्या";

     String CALL_ALERT_YES          = "होय";

     String CALL_ALERT_NO          = "नाही";

     /**
      * From here to OVERCAST_CLOUDS, each lowercase English weather description is paired by name
      * with a _MARATHI translation. A lookup by equals must match the English text exactly,
      * including case and the single spaces in entries such as clear sky.
      */
     String THUNDERSTORM              = "thunderstorm";

     String THUNDERSTORM_MARATHI        = "गडगडाटी वादळ";

     String RAINY                    = "rainy";

     String RAINY_MARATHI                = "पावसाळी";

     String SNOW                   = "snow";

     String SNOW_MARATHI           = "हिमवर्षाव";

     String MIST                      = "mist";

     String MIST_MARATHI              = "धुके";

     String CLEAR_SKY                 = "clear sky";

     String CLEAR_SKY_MARATHI          = "स्वच्छ आकाश";

     String FEW_CLOUDS                = "few clouds";

     String FEW_CLOUDS_MARATHI        = "काही ढग";

     String SCATTERED_CLOUDS          = "scattered clouds";

     String SCATTERED_CLOUDS_MARATHI         = "ढगाळ";

     String BROKEN_CLOUDS             = "broken clouds";

     String BROKEN_CLOUDS_MARATHI          = "तुटलेली ढग";

     /**
      * RAIN_WEATHER has no _MARATHI twin of its own name; its translation is RAIN_MARATHI a few
      * constants below.
      */
     String RAIN_WEATHER                = "rain";

     String SHOWER_RAIN               = "shower rain";

     String SHOWER_RAIN_MARATHI             = "रिमझिम पाऊस";

     String RAIN_MARATHI                = "पाऊस";

     String MODERATE_RAIN_MARATHI      = "मध्यम पाऊस";

     String MODERATE_RAIN              = "moderate rain";

     /**
      * Carries the same Marathi text as SHOWER_RAIN_MARATHI, so light rain and shower rain display
      * identically.
      */
     String LIGHT_RAIN_MARATHI         = "रिमझिम पाऊस";

     String LIGHT_RAIN           = "light rain";

     String HEAVY_INTENSITY_RAIN_MARATHI = "जोरदार पाऊस";

     String HEAVY_INTENSITY_RAIN       = "heavy intensity rain";

     String OVERCAST_CLOUDS_MARATHI    = "ढगाळ वातावरण";

     String OVERCAST_CLOUDS            = "overcast clouds";

     String ENTER_BLOG_IMAGE                              = "कृपया आपल्या ब्लॉगची प्रतिमा टाका";

     String ENTER_BLOG_TITLE                              = "कृपया आपल्या ब्लॉगचे शीर्षक टाका";



     String ENTER_BLOG_SHORT                              = "कृपया आपल्या ब्लॉगची हेडलाइन टाका";

     String ENTER_BLOG_DESC                              = "कृपया आपल्या ब्लॉगचा तपशील टाका";

     String SELECT_CONSULTANT                              = "कृपया सल्लागार निवडा";

     String SELECT_CONSULTABT                              = "सल्लागार निवडा";


     String ABOUT_US                              = "आमच्या विषयी";

     String ENETR_ABOUT_US                              = "कृपया तुमच्याबद्दल माहिती टाका";

     String SELECT_FARMINGTYPE                          = "शेतीचा प्रकार निवडा ";

     String ENETR_CONSULTANT_PIN                        = "कृपया आपला सल्लागार पिन टाका";

     String SELECT_FARMTYPE                             = "शेतीचा कन्सल्टन्सी प्रकार निवडा";

     String ENETR_VALID_CONSULTANT_PIN                  = "कृपया आपला योग्य सल्लागार पिन टाका";

     String CROP_NAME_EMPTY                             = "कृपया आपल्या पिकाचे नाव टाका";

     /**
      * A full absolute URL rather than a relative path, so moving the image host means editing
      * this value and recompiling every class that reads it.
      */
     String DEFAULT_IMAGE_URL                           = "http://203.0.113.27:8007/Images/Default.png";

     String GALLARY                                     = "गॅलरी";

     /**
      * SELECT_SOIL and SELECT_TYPESOIL are short Marathi labels for choosing soil, while
      * SELECT_TYPESOILMESSAGE is the full sentence prompt for the same choice.
      */
     String SELECT_SOIL                                    = "मातीचा प्रकार निवडा";

     String SELECT_TYPESOIL                                    = "माती निवडा";

     String SELECT_TYPESOILMESSAGE                                    = "कृपया मातीचे प्रकार निवडा";

     /**
      * INFORMATION, CONTACT_US and FEEDBACK are short Marathi menu labels rather than messages.
      */
     String INFORMATION                                    = "माहिती";
     String CONTACT_US                                    = "आमच्याशी संपर्क";
     String FEEDBACK                                    = "प्रतिक्रिया";


     /**
      * Ends with a newline, so any text appended after it starts on a new line.
      */
     String SHARE_MESSAGE                                    = "ShareExample app link\n";


     String YOU_CLICKED_ON_SHARE                          = "आपण शेअरवर क्लिक केले";


     /**
      * Phone numbers are kept as strings, so a leading zero survives; storing them as int or long
      * would drop it and change the number.
      */
     String CONTACT_US_MOBILE_NO                              = "02000000000";
    /**
     * The text tells the user to double-click to exit, so the behavior of whatever shows it has to
     * match that wording.
     */
    String APP_EXIT_MESSAGE                              = "बाहेर पडण्यासाठी डबल क्लिक करा";



    String CONTACT_US_ADDRESS_MAP_URL                              = "https://www.google.com/maps/place/Example+Office/@0.0,0.0,17z";

     String CONTACT_US_WEBSITE                              = "http://www.google.com";

     String CONTACT_US_EMAIL_ID                              = "info@company.example";
     String CONTACT_US_EMAIL_ID_ALERT_HEADING                              = "ईमेल मार्ग निवडा :";
     String NO_INTERNET                              = "कृपया इंटरनेट कनेक्शन तपासा";
     /**
      * Both USERID prompts ask for a mobile number, so the user ID they refer to is entered as a
      * mobile number.
      */
     String USERID_EMPTY                              = "कृपया आपला मोबाईल नंबर टाका";
     String USERID_VALID                              = "कृपया आपला योग्य मोबाईल नंबर टाका";

     String VILLAGE_EMPTY          = "कृपया आपल्या गावचे नाव टाका !!";

     String MY_PLOT          = "माझे प्लॉट";

    String MESSAGE_EMPTY          = "कृपया अभिप्राय लिहा";

    String DEVELOP_BY_PHONE_NO          = "02000000000";

    /**
     * The names ending in a doubled letter (_NOO, _IDD, _WEBSITEE) are separate constants holding
     * second values, not aliases of the single-letter versions.
     */
    String DEVELOP_BY_PHONE_NOO          = "9000000000";


    String DEVELOP_BY_CALL_ALERT_MESSAGE          = "कृपया आम्हाला सांगा, आपण खरोखर कॉल करु इच्छिता?";

    String DEVELOP_BY_EMAIL_ID          = "contact@product.example";

    String DEVELOP_BY_EMAIL_IDD          = "contact@company.example";

    String DEVELOP_BY_WEBSITE          = "http://www.product.example";

    String DEVELOP_BY_WEBSITEE          = "http://www.company.example";

    String DEVELOP_BY_ADDRESS_MAP_URL          = "https://www.google.co.in/maps/place/Example+Company/@0.0,0.0,15z";

    /**
     * DEVELOP_BY_EMAIL_SUBJECT and DEVELOP_BY_EMAIL_MESSAGE hold Marathi subject and body text
     * meant to prefill an email, not error messages.
     */
    String DEVELOP_BY_EMAIL_SUBJECT          = "आपल्या अॅप विषयी";

    String DEVELOP_BY_EMAIL_MESSAGE          = "आपला अॅप छान आहे";



    String ENETR_PLOT_NAME       = "कृपया प्लॉट नाव टाका";

    String SELECT_AREA_MESSAGE       = "कृपया आपले गाव निवडा";

    String TERMS_CONDITION       = "नियम व अटी";

    /**
     * The text states that the terms and conditions must be accepted first, so it suits a check
     * that runs before continuing.
     */
    String TERMS_CONDITION_ERROR     = "आपल्याला प्रथम आमच्या नियम आणि अटी मान्य करणे आवश्यक आहे.";

    String WATER         = "जल व्यवस्थापन";

    /**
     * Title text inviting the user to get the new version from the Play Store, used as a heading
     * rather than an error.
     */
    String VERSION_ALERT_TITLE         = "नवीन आवृत्ती प्लेस्टोर पासून प्राप्त करा";

}
