/*
 * Describes one chat question record with user, plot and consultant ids, a question type, an image
 * flag, coordinates, separate user and consultant statuses and a registration date, all as public
 * Strings. Three fields are declared at the top and the rest at the bottom. Java allows fields
 * anywhere in a class body, so the accessors written above the later declaration compile and work
 * the same.
 */
package com.melvoria.agrojay.bean;

public class Chatbean {
    /**
     * STATUS sits beside STATUS_USR and STATUS_CON. The three are unrelated slots, and setting one
     * does not change the others.
     */
    public String USERCHAT_ID,QUESTION,STATUS;

    public String getUSERCHAT_ID() {
        return USERCHAT_ID;
    }

    public void setUSERCHAT_ID(String USERCHAT_ID) {
        this.USERCHAT_ID = USERCHAT_ID;
    }

    public String getQUESTION() {
        return QUESTION;
    }

    public void setQUESTION(String QUESTION) {
        this.QUESTION = QUESTION;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPLOT_ID() {
        return PLOT_ID;
    }

    public void setPLOT_ID(String PLOT_ID) {
        this.PLOT_ID = PLOT_ID;
    }

    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    public String getQUESTION_TYPE() {
        return QUESTION_TYPE;
    }

    public void setQUESTION_TYPE(String QUESTION_TYPE) {
        this.QUESTION_TYPE = QUESTION_TYPE;
    }

    /**
     * IS_IMAGE is a String, not a boolean. Calling equals on a constant with getIS_IMAGE() as the
     * argument avoids a NullPointerException when the field was never set.
     */
    public String getIS_IMAGE() {
        return IS_IMAGE;
    }

    public void setIS_IMAGE(String IS_IMAGE) {
        this.IS_IMAGE = IS_IMAGE;
    }

    /**
     * Coordinates stay as text. Turning them into numbers, for example
     * Double.parseDouble("18.52"), is left to the caller and throws on null or malformed input.
     */
    public String getLATTITUDE() {
        return LATTITUDE;
    }

    public void setLATTITUDE(String LATTITUDE) {
        this.LATTITUDE = LATTITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getSTATUS_USR() {
        return STATUS_USR;
    }

    public void setSTATUS_USR(String STATUS_USR) {
        this.STATUS_USR = STATUS_USR;
    }

    public String getSTATUS_CON() {
        return STATUS_CON;
    }

    public void setSTATUS_CON(String STATUS_CON) {
        this.STATUS_CON = STATUS_CON;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    /**
     * These fields are declared after their accessors. Each defaults to null until its setter or a
     * direct assignment runs.
     */
    public String  USER_ID,PLOT_ID,CONSULTANT_ID,QUESTION_TYPE,
            IS_IMAGE,LATTITUDE,LONGITUDE,STATUS_USR,STATUS_CON,REG_DATE;
}
