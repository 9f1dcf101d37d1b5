/*
 * Holds one visit record as eight public String fields with getters and setters: report id,
 * consultant id, plot id, title, image, description, status and registration date. Its field set
 * matches Consultantenquirybean exactly, but the two are separate types.
 */
package com.melvoria.agrojay.bean;

public class Consultantvisit_report {

    public String getC_VISITREPORT_ID() {
        return C_VISITREPORT_ID;
    }

    public void setC_VISITREPORT_ID(String C_VISITREPORT_ID) {
        this.C_VISITREPORT_ID = C_VISITREPORT_ID;
    }

    /**
     * Both ids are text and start as null. Compare them with equals.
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

    /**
     * Image, description and status are stored as given. Nothing here checks their content or
     * format.
     */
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

    public String PLOT_ID;


    /**
     * This accessor pair sits at the end, away from the field it reads. It still returns the
     * CONSULTANT_ID declared above.
     */
    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

}
