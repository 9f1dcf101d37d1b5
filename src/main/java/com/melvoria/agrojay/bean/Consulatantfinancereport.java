/*
 * Carries one row of a payment report: a payment amount, date and note, a person's name and phone,
 * a package name and amount, total paid and pending amounts, and plot and visit details, all as
 * public Strings. No amount is computed here; each figure is stored as given. Any sum or balance
 * must be worked out by the caller after parsing.
 */
package com.melvoria.agrojay.bean;

public class Consulatantfinancereport {

    /**
     * PACKAGE_AMT, TOTALPAID_AMT, TOTALPENDING_AMT and PENDING_AMT are independent. For a package
     * of "5000" with "3000" paid, a pending value of "2000" appears only if the code filling this
     * object sets it, since nothing here subtracts one amount from another.
     */
    public String  AMOUNT,CONSULTANTPAYMENTREG_DATE,CONSULTANT_NOTE, FULL_NAME, MOBILE_NO, PACKAGE_AMT, PACKAGE_NAME, TOTALPAID_AMT, TOTALPENDING_AMT, PENDING_AMT, PLOT_ID, PLOT_NAME, NOTE, NEXT_VISIT_DATE;

    /**
     * PENDING_AMT and TOTALPENDING_AMT are separate slots, so a value set in one is not reflected
     * when reading the other.
     */
    public String getPENDING_AMT() {
        return PENDING_AMT;
    }

    public void setPENDING_AMT(String PENDING_AMT) {
        this.PENDING_AMT = PENDING_AMT;
    }

    public String getPLOT_ID() {
        return PLOT_ID;
    }

    public void setPLOT_ID(String PLOT_ID) {
        this.PLOT_ID = PLOT_ID;
    }

    public String getPLOT_NAME() {
        return PLOT_NAME;
    }

    public void setPLOT_NAME(String PLOT_NAME) {
        this.PLOT_NAME = PLOT_NAME;
    }

    public String getNOTE() {
        return NOTE;
    }

    public void setNOTE(String NOTE) {
        this.NOTE = NOTE;
    }

    /**
     * NEXT_VISIT_DATE holds whatever text the supplier gave. Comparing it with another date needs
     * parsing with a known pattern, because string order matches date order only for formats such
     * as year-month-day.
     */
    public String getNEXT_VISIT_DATE() {
        return NEXT_VISIT_DATE;
    }

    public void setNEXT_VISIT_DATE(String NEXT_VISIT_DATE) {
        this.NEXT_VISIT_DATE = NEXT_VISIT_DATE;
    }

    /**
     * AMOUNT is text. Adding several rows, such as "1500" and "2500" into 4000, requires parsing
     * each one, and a null or blank value makes the parse throw.
     */
    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    /**
     * CONSULTANTPAYMENTREG_DATE is a separate field from NEXT_VISIT_DATE and follows the same
     * rule: it stays unparsed text until a caller converts it.
     */
    public String getCONSULTANTPAYMENTREG_DATE() {
        return CONSULTANTPAYMENTREG_DATE;
    }

    public void setCONSULTANTPAYMENTREG_DATE(String CONSULTANTPAYMENTREG_DATE) {
        this.CONSULTANTPAYMENTREG_DATE = CONSULTANTPAYMENTREG_DATE;
    }

    public String getCONSULTANT_NOTE() {
        return CONSULTANT_NOTE;
    }

    public void setCONSULTANT_NOTE(String CONSULTANT_NOTE) {
        this.CONSULTANT_NOTE = CONSULTANT_NOTE;
    }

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

    public String getPACKAGE_AMT() {
        return PACKAGE_AMT;
    }

    public void setPACKAGE_AMT(String PACKAGE_AMT) {
        this.PACKAGE_AMT = PACKAGE_AMT;
    }

    public String getPACKAGE_NAME() {
        return PACKAGE_NAME;
    }

    public void setPACKAGE_NAME(String PACKAGE_NAME) {
        this.PACKAGE_NAME = PACKAGE_NAME;
    }

    /**
     * TOTALPAID_AMT is stored as given and is not checked against AMOUNT or PACKAGE_AMT, so all
     * three can disagree if set inconsistently.
     */
    public String getTOTALPAID_AMT() {
        return TOTALPAID_AMT;
    }

    public void setTOTALPAID_AMT(String TOTALPAID_AMT) {
        this.TOTALPAID_AMT = TOTALPAID_AMT;
    }

    /**
     * TOTALPENDING_AMT is stored as given; it is not derived from PACKAGE_AMT minus TOTALPAID_AMT
     * here.
     */
    public String getTOTALPENDING_AMT() {
        return TOTALPENDING_AMT;
    }

    public void setTOTALPENDING_AMT(String TOTALPENDING_AMT) {
        this.TOTALPENDING_AMT = TOTALPENDING_AMT;
    }
}
