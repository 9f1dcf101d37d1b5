/*
 * Holds one notification entry: identifiers, a title, a message, an icon, target values, a date,
 * several status flags and counters. All are Strings behind public fields and getter/setter pairs.
 * No method derives one field from another, so each value is exactly what was last assigned.
 */
package com.melvoria.agrojay.bean;

public class NotificationBean {
    public String Row;
    public String N_ID;
    public String TITLE;
    public String MESSAGE;
    public String STATUS;
    public String P_ICON;
    /**
     * GOTO_TYPE and GO_TOWINDOW are separate values, and nothing here keeps them consistent with
     * each other.
     */
    public String GOTO_TYPE;
    public String GO_TOWINDOW;
    public String REG_DATE;
    /**
     * USER_STATUS, SEEN_STATUS and LIKE_STATUS are independent flags held as text. Changing one of
     * them leaves the other flags and LIKE_SCOUNT untouched unless each is set as well.
     */
    public String USER_STATUS;
    public String SEEN_STATUS;
    /**
     * NOT_SCOUNT, LIKE_SCOUNT and VIEW_COUNT are Strings, so incrementing one means parsing it,
     * adding and writing the text back, for example turning "4" into "5". A null value must be
     * handled before parsing.
     */
    public String NOT_SCOUNT;
    public String LIKE_STATUS;
    public String LIKE_SCOUNT;
    public String VIEW_COUNT;

    public NotificationBean() {
    }

    public String getGO_TOWINDOW() {
        return GO_TOWINDOW;
    }

    public void setGO_TOWINDOW(String GO_TOWINDOW) {
        this.GO_TOWINDOW = GO_TOWINDOW;
    }

    public String getVIEW_COUNT() {
        return VIEW_COUNT;
    }

    public void setVIEW_COUNT(String VIEW_COUNT) {
        this.VIEW_COUNT = VIEW_COUNT;
    }

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getN_ID() {
        return N_ID;
    }

    public void setN_ID(String n_ID) {
        N_ID = n_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getP_ICON() {
        return P_ICON;
    }

    public void setP_ICON(String p_ICON) {
        P_ICON = p_ICON;
    }

    public String getGOTO_TYPE() {
        return GOTO_TYPE;
    }

    public void setGOTO_TYPE(String GOTO_TYPE) {
        this.GOTO_TYPE = GOTO_TYPE;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getUSER_STATUS() {
        return USER_STATUS;
    }

    /**
     * The parameter is named usStatus, but it is stored into USER_STATUS in the same way the other
     * setters store into their own fields.
     */
    public void setUSER_STATUS(String usStatus) {
        this.USER_STATUS = usStatus;
    }

    public String getSEEN_STATUS() {
        return SEEN_STATUS;
    }

    public void setSEEN_STATUS(String SEEN_STATUS) {
        this.SEEN_STATUS = SEEN_STATUS;
    }

    public String getNOT_SCOUNT() {
        return NOT_SCOUNT;
    }

    public void setNOT_SCOUNT(String NOT_SCOUNT) {
        this.NOT_SCOUNT = NOT_SCOUNT;
    }

    public String getLIKE_STATUS() {
        return LIKE_STATUS;
    }

    public void setLIKE_STATUS(String LIKE_STATUS) {
        this.LIKE_STATUS = LIKE_STATUS;
    }

    public String getLIKE_SCOUNT() {
        return LIKE_SCOUNT;
    }

    public void setLIKE_SCOUNT(String LIKE_SCOUNT) {
        this.LIKE_SCOUNT = LIKE_SCOUNT;
    }

}
