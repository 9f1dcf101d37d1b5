/*
 * Plain holder for a record keyed by C_VISITREPORT_ID that links a CONSULTANT_ID to a PLOT_ID and
 * carries TITLE, DESCRIPTION, CV_IMAGE, STATUS and REG_DATE, all as strings. There is no
 * constructor logic, so a new instance has every field null until it is set.
 */
package com.melvoria.agrojay.bean;

public class Useragainstschedul {

    /**
     * The fields are public and named like uppercase keys. The accessors only read and write them,
     * so assigning a field directly has the same effect as calling its setter.
     */
    public String Row;
    public String C_VISITREPORT_ID;
    public String CONSULTANT_ID;
    public String PLOT_ID;
    public String TITLE;
    public String DESCRIPTION;
    public String CV_IMAGE;
    public String STATUS;
    public String REG_DATE;

    public String getRow() {
        return Row;
    }

    /**
     * The parameter row differs in case from the field Row, so this assignment needs no this
     * qualifier. The setters that share their field's exact name do need it.
     */
    public void setRow(String row) {
        Row = row;
    }

    public String getC_VISITREPORT_ID() {
        return C_VISITREPORT_ID;
    }

    public void setC_VISITREPORT_ID(String c_VISITREPORT_ID) {
        C_VISITREPORT_ID = c_VISITREPORT_ID;
    }

    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    public String getPLOT_ID() {
        return PLOT_ID;
    }

    public void setPLOT_ID(String PLOT_ID) {
        this.PLOT_ID = PLOT_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getCV_IMAGE() {
        return CV_IMAGE;
    }

    public void setCV_IMAGE(String CV_IMAGE) {
        this.CV_IMAGE = CV_IMAGE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }
}
