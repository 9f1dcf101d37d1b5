/*
 * Holds one entry of call history as twelve public String fields with direct getters and setters,
 * covering user, crop, status, category, place, coordinates, image, dates, solution and remark.
 * Nothing is parsed or checked, so null or malformed values pass through unchanged.
 */
package com.melvoria.agrojay.bean;

public class EmergencyCallHistoryBean {




    public String USER_ID;
    /**
     * CALL_DATETIME and REG_DATE are separate text fields; neither is parsed, so sorting them as
     * Strings orders by characters, not by time.
     */
    public String CALL_DATETIME;
    public String CROP_ID;
    public String STATUS;
    public String CALL_CAT;
    public String LOCATION;
    /**
     * LATITUDE and LONGITUDE are Strings, so map or distance code must parse them, and
     * Double.parseDouble throws on null or non-numeric text.
     */
    public String LATITUDE;
    public String LONGITUDE;
    public String FD_IMAGE;
    public String REG_DATE;
    public String CALL_SOLUTION;

    /**
     * Declared apart from the other fields but works the same way: plain storage with a getter and
     * a setter.
     */
    public String USER_REMARK;

    public String getUSER_REMARK() {
        return USER_REMARK;
    }

    public void setUSER_REMARK(String USER_REMARK) {
        this.USER_REMARK = USER_REMARK;
    }

    public String getCALL_DATETIME() {
        return CALL_DATETIME;
    }

    public void setCALL_DATETIME(String CALL_DATETIME) {
        this.CALL_DATETIME = CALL_DATETIME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getCROP_ID() {
        return CROP_ID;
    }

    public void setCROP_ID(String CROP_ID) {
        this.CROP_ID = CROP_ID;
    }

    public String getCALL_CAT() {
        return CALL_CAT;
    }

    public void setCALL_CAT(String CALL_CAT) {
        this.CALL_CAT = CALL_CAT;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public String getFD_IMAGE() {
        return FD_IMAGE;
    }

    public void setFD_IMAGE(String FD_IMAGE) {
        this.FD_IMAGE = FD_IMAGE;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getCALL_SOLUTION() {
        return CALL_SOLUTION;
    }

    public void setCALL_SOLUTION(String CALL_SOLUTION) {
        this.CALL_SOLUTION = CALL_SOLUTION;
    }






}
