/*
 * Holds one record made of a consultant id, a name, a mobile number, an address, a company name
 * and a Row value. All are Strings, reachable both as public fields and through getters and
 * setters.
 */
package com.melvoria.agrojay.bean;

public class Myaccountcompanyname {
    public String CONSULTANT_ID;
    public String C_NAME;
    public String C_MOB;
    public String C_ADDRESS;
    public String C_COMPANYNAME;
    public String Row;

    public Myaccountcompanyname() { }

    public String getRow() {
        return Row;
    }

    /**
     * The parameter is the lower-case row, so the plain assignment reaches the upper-case field
     * Row without needing this.
     */
    public void setRow(String row) {
        Row = row;
    }

    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public void setC_NAME(String C_NAME) {
        this.C_NAME = C_NAME;
    }

    public String getC_MOB() {
        return C_MOB;
    }

    public void setC_MOB(String C_MOB) {
        this.C_MOB = C_MOB;
    }

    public String getC_ADDRESS() {
        return C_ADDRESS;
    }

    public void setC_ADDRESS(String C_ADDRESS) {
        this.C_ADDRESS = C_ADDRESS;
    }

    public String getC_COMPANYNAME() {
        return C_COMPANYNAME;
    }

    public void setC_COMPANYNAME(String C_COMPANYNAME) {
        this.C_COMPANYNAME = C_COMPANYNAME;
    }
}
