/*
 * Holds one feedback entry as public String fields with getters and setters. The fields cover a
 * review id, the review text and rating, the ids of the user, plot and consultant, a registration
 * date, and the reviewer's name, mobile number and profile photo. Nothing is validated or
 * converted, so each value stays exactly as stored, and a field never set reads as null.
 */
package com.melvoria.agrojay.bean;

public class Consultantfeedback {

    public String getCR_ID() {
        return CR_ID;
    }

    public void setCR_ID(String CR_ID) {
        this.CR_ID = CR_ID;
    }

    public String CR_ID;

    public String getREVIEW() {
        return REVIEW;
    }

    public void setREVIEW(String REVIEW) {
        this.REVIEW = REVIEW;
    }

    public String getRATING() {
        return RATING;
    }

    public void setRATING(String RATING) {
        this.RATING = RATING;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String REVIEW;
    /**
     * The rating is text. Averaging several ratings means parsing each one first, so "4" and "5"
     * become 4 and 5 with a mean of 4.5, and a null or empty rating throws when parsed.
     */
    public String RATING;
    public String USER_ID;

    public String getPLOT_ID() {
        return PLOT_ID;
    }

    public void setPLOT_ID(String PLOT_ID) {
        this.PLOT_ID = PLOT_ID;
    }

    public String PLOT_ID;

    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    public String CONSULTANT_ID;

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String REG_DATE;

    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    public String getMOBILE_NO() {
        return MOBILE_NO;
    }

    public void setMOBILE_NO(String MOBILE_NO) {
        this.MOBILE_NO = MOBILE_NO;
    }

    public String getPROFILE_PHOTO() {
        return PROFILE_PHOTO;
    }

    public void setPROFILE_PHOTO(String PROFILE_PHOTO) {
        this.PROFILE_PHOTO = PROFILE_PHOTO;
    }

    /**
     * The reviewer's name and number are stored independently of USER_ID. Nothing here keeps them
     * matched to that id.
     */
    public String FULL_NAME;
    public String MOBILE_NO;

    public String PROFILE_PHOTO;

}
