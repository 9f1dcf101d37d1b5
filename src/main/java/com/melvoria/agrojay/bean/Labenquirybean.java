/*
 * Holds the text of one record carrying a USER_ID, a CONSULTANT_ID, a PLOT_ID and a package with
 * its id, name, description, type and amount, plus NOTE, REEMARK, STATUS and REG_DATE. Every field
 * is a public String, null until set, and each getter and setter reads or writes only its own
 * field with no checks.
 */
package com.melvoria.agrojay.bean;

public class Labenquirybean {

    public String PACKAGE_ID;

    public String PACKAGE_NAME;

    /**
     * LE_ID is kept apart from PACKAGE_ID and PLOT_ID; nothing here ties their values together.
     */
    public String LE_ID;

    public String NOTE;

    public String PLOT_ID;

    public String C_MOB;

    /**
     * REEMARK keeps this spelling in its field and in getREEMARK and setREEMARK; it is separate
     * from NOTE.
     */
    public String REEMARK;

    public String PACKAGE_DESC;

    /**
     * Row is text, so "10" orders before "2" under String comparison; parse it first when sorting.
     */
    public String Row;

    public String CONSULTANT_ID;

    /**
     * AMOUNT and PACKAGE_AMT are two independent strings; neither is computed from the other, so
     * they can disagree, for example "500" and "450".
     */
    public String AMOUNT;

    public String C_COMPANYNAME;

    public String STATUS;

    /**
     * REG_DATE is stored as given, with no date parsing or format check.
     */
    public String REG_DATE;

    public String USER_ID;

    public String PACKAGE_AMT;

    public String PACKAGE_TYPE;

    public String getREEMARK() {
        return REEMARK;
    }

    public void setREEMARK(String REEMARK) {
        this.REEMARK = REEMARK;
    }

    public String getPACKAGE_TYPE() {
        return PACKAGE_TYPE;
    }

    public void setPACKAGE_TYPE(String PACKAGE_TYPE) {
        this.PACKAGE_TYPE = PACKAGE_TYPE;
    }

    public String getRow() {
        return Row;
    }

    public void setRow(String Row) {
        this.Row = Row;
    }

    public String getLE_ID() {
        return LE_ID;
    }

    public void setLE_ID(String LE_ID) {
        this.LE_ID = LE_ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    public String getNOTE() {
        return NOTE;
    }

    public void setNOTE(String NOTE) {
        this.NOTE = NOTE;
    }

    public String getPACKAGE_ID() {
        return PACKAGE_ID;
    }

    public void setPACKAGE_ID(String PACKAGE_ID) {
        this.PACKAGE_ID = PACKAGE_ID;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getPLOT_ID() {
        return PLOT_ID;
    }

    public void setPLOT_ID(String PLOT_ID) {
        this.PLOT_ID = PLOT_ID;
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

    public String getC_COMPANYNAME() {
        return C_COMPANYNAME;
    }

    public void setC_COMPANYNAME(String C_COMPANYNAME) {
        this.C_COMPANYNAME = C_COMPANYNAME;
    }

    public String getC_MOB() {
        return C_MOB;
    }

    public void setC_MOB(String C_MOB) {
        this.C_MOB = C_MOB;
    }

    public String getPACKAGE_NAME() {
        return PACKAGE_NAME;
    }

    public void setPACKAGE_NAME(String PACKAGE_NAME) {
        this.PACKAGE_NAME = PACKAGE_NAME;
    }

    public String getPACKAGE_DESC() {
        return PACKAGE_DESC;
    }

    public void setPACKAGE_DESC(String PACKAGE_DESC) {
        this.PACKAGE_DESC = PACKAGE_DESC;
    }

    public String getPACKAGE_AMT() {
        return PACKAGE_AMT;
    }

    public void setPACKAGE_AMT(String PACKAGE_AMT) {
        this.PACKAGE_AMT = PACKAGE_AMT;
    }
}
