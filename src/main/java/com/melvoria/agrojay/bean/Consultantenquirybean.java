/*
 * Holds one record of eight String fields: a visit-report id, consultant id, plot id, title,
 * image, description, status and registration date. Each field is public and has a getter and
 * setter. Its field set matches Consultantvisit_report exactly, but the two are separate types, so
 * moving data between them means copying field by field.
 */
package com.melvoria.agrojay.bean;

public class Consultantenquirybean {
    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    public String getC_VISITREPORT_ID() {
        return C_VISITREPORT_ID;
    }

    public void setC_VISITREPORT_ID(String C_VISITREPORT_ID) {
        this.C_VISITREPORT_ID = C_VISITREPORT_ID;
    }

    /**
     * Fields are declared among the accessors rather than grouped at the top. All start as null,
     * and the setters store values without checking them.
     */
    public String C_VISITREPORT_ID;
    public String CONSULTANT_ID;

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String REG_DATE;
    public String TITLE;

    public String getCV_IMAGE() {
        return CV_IMAGE;
    }

    public void setCV_IMAGE(String CV_IMAGE) {
        this.CV_IMAGE = CV_IMAGE;
    }

    public String CV_IMAGE;
    public String DESCRIPTION;
    public String STATUS;

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getPLOT_ID() {
        return PLOT_ID;
    }

    public void setPLOT_ID(String PLOT_ID) {
        this.PLOT_ID = PLOT_ID;
    }

    /**
     * Kept as text like the other ids, so compare it with equals rather than ==.
     */
    public String PLOT_ID;
}
