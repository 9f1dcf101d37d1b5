/*
 * Holds one record keyed by FD_ID for a USER_ID and PLOT_ID, with a TITLE, MSG, FD_IMAGE value and
 * REG_DATE, all kept as strings. It has only the implicit no-argument constructor, so every field
 * starts null and is filled through the setters or by writing the public fields.
 */
package com.melvoria.agrojay.bean;

public class Usernotebean {

    /**
     * Row is kept as text like the other fields. Nothing in this class parses or checks it.
     */
    public String Row;
    public String FD_ID;
    public String USER_ID;
    public String PLOT_ID;
    public String MSG;
    public String TITLE;
    public String FD_IMAGE;
    public String REG_DATE;

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getFD_ID() {
        return FD_ID;
    }

    public void setFD_ID(String FD_ID) {
        this.FD_ID = FD_ID;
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

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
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
}
