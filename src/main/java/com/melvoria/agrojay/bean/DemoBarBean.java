/*
 * Holds today's date, holiday details and three target pairs as public String fields with direct
 * getters and setters. No field is parsed or related to another here, so any comparison between a
 * target and its _C_ counterpart is left to the caller.
 */
package com.melvoria.agrojay.bean;

public class DemoBarBean {

    /**
     * Stored as text, with no date parsing or formatting in this class.
     */
    public String  CURRENT_DATE_TODAY;

    /**
     * A String rather than a boolean, so a check on it compares text, and a null value fails any
     * equals call made on it.
     */
    public String  IS_HOLIDAY;
    public String  HOLIDAY_NAME;
    public String  HOLIDAY_IMG;
    public String  HOLIDAY_DESCRIPTION;
    /**
     * Each target has a matching _C_ field: DEALER, SALES and COLLECTION. The six values are
     * stored independently, so to compare a pair such as 40 against 50 the caller must first parse
     * both Strings, and parsing throws on null or empty text.
     */
    public String  DEALER_TARGET;
    public String  DEALER_C_TARGET;
    public String  SALES_TARGET;
    public String  SALES_C_TARGET;
    public String  COLLECTION_TARGET;
    public String  COLLECTION_C_TARGET;


    public String getCURRENT_DATE_TODAY() {
        return CURRENT_DATE_TODAY;
    }

    public void setCURRENT_DATE_TODAY(String CURRENT_DATE_TODAY) {
        this.CURRENT_DATE_TODAY = CURRENT_DATE_TODAY;
    }

    public String getIS_HOLIDAY() {
        return IS_HOLIDAY;
    }

    public void setIS_HOLIDAY(String IS_HOLIDAY) {
        this.IS_HOLIDAY = IS_HOLIDAY;
    }

    public String getHOLIDAY_NAME() {
        return HOLIDAY_NAME;
    }

    public void setHOLIDAY_NAME(String HOLIDAY_NAME) {
        this.HOLIDAY_NAME = HOLIDAY_NAME;
    }

    public String getHOLIDAY_IMG() {
        return HOLIDAY_IMG;
    }

    public void setHOLIDAY_IMG(String HOLIDAY_IMG) {
        this.HOLIDAY_IMG = HOLIDAY_IMG;
    }

    public String getHOLIDAY_DESCRIPTION() {
        return HOLIDAY_DESCRIPTION;
    }

    public void setHOLIDAY_DESCRIPTION(String HOLIDAY_DESCRIPTION) {
        this.HOLIDAY_DESCRIPTION = HOLIDAY_DESCRIPTION;
    }

    public String getDEALER_TARGET() {
        return DEALER_TARGET;
    }

    public void setDEALER_TARGET(String DEALER_TARGET) {
        this.DEALER_TARGET = DEALER_TARGET;
    }

    public String getDEALER_C_TARGET() {
        return DEALER_C_TARGET;
    }

    public void setDEALER_C_TARGET(String DEALER_C_TARGET) {
        this.DEALER_C_TARGET = DEALER_C_TARGET;
    }

    public String getSALES_TARGET() {
        return SALES_TARGET;
    }

    public void setSALES_TARGET(String SALES_TARGET) {
        this.SALES_TARGET = SALES_TARGET;
    }

    public String getSALES_C_TARGET() {
        return SALES_C_TARGET;
    }

    public void setSALES_C_TARGET(String SALES_C_TARGET) {
        this.SALES_C_TARGET = SALES_C_TARGET;
    }

    public String getCOLLECTION_TARGET() {
        return COLLECTION_TARGET;
    }

    public void setCOLLECTION_TARGET(String COLLECTION_TARGET) {
        this.COLLECTION_TARGET = COLLECTION_TARGET;
    }

    public String getCOLLECTION_C_TARGET() {
        return COLLECTION_C_TARGET;
    }

    public void setCOLLECTION_C_TARGET(String COLLECTION_C_TARGET) {
        this.COLLECTION_C_TARGET = COLLECTION_C_TARGET;
    }



}
