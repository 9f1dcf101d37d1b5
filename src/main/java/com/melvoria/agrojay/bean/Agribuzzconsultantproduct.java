/*
 * Holds one product record as public String fields, with a plain getter and setter for each. Every
 * value, including price, discount, viewer count, rating and follow status, is kept as text.
 * Nothing is parsed, checked or defaulted, so a field stays null until its setter runs or it is
 * assigned directly.
 */
package com.melvoria.agrojay.bean;

public class Agribuzzconsultantproduct {

    public String PHOTO;
    /**
     * These fields are public and not final, so code can change them directly as well as through
     * the accessors below.
     */
    public String CONSULTANT_ID, PRODUCT_DESCRIPTION, PRODUCT_ID, PRODUCT_PRICE_VEIW, PRODUCT_IMAGE, UNIT, PRODUCT_DESCOUNT, PRICE, PRODUCT_NAME, PRODUCT_VIEWER;
    public String FOLLOW_STATUS;

    public String getPHOTO() {
        return PHOTO;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    public String getC_COMPANYNAME() {
        return C_COMPANYNAME;
    }

    public void setC_COMPANYNAME(String c_COMPANYNAME) {
        C_COMPANYNAME = c_COMPANYNAME;
    }

    /**
     * Declared between the accessors, but it is a plain public field like the rest, and the
     * accessors above read and write it.
     */
    public String C_COMPANYNAME;

    public String getFOLLOW_STATUS() {
        return FOLLOW_STATUS;
    }

    public void setFOLLOW_STATUS(String FOLLOW_STATUS) {
        this.FOLLOW_STATUS = FOLLOW_STATUS;
    }

    /**
     * Its getter and setter follow the field's mixed case, as getRow and setRow.
     */
    public String Row;

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getPRODUCT_DESCRIPTION() {
        return PRODUCT_DESCRIPTION;
    }

    public void setPRODUCT_DESCRIPTION(String PRODUCT_DESCRIPTION) {
        this.PRODUCT_DESCRIPTION = PRODUCT_DESCRIPTION;
    }

    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    public String getPRODUCT_PRICE_VEIW() {
        return PRODUCT_PRICE_VEIW;
    }

    public void setPRODUCT_PRICE_VEIW(String PRODUCT_PRICE_VEIW) {
        this.PRODUCT_PRICE_VEIW = PRODUCT_PRICE_VEIW;
    }

    public String getPRODUCT_IMAGE() {
        return PRODUCT_IMAGE;
    }

    public void setPRODUCT_IMAGE(String PRODUCT_IMAGE) {
        this.PRODUCT_IMAGE = PRODUCT_IMAGE;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    /**
     * The discount is stored as given, and no price is computed from it or from PRICE here.
     */
    public String getPRODUCT_DESCOUNT() {
        return PRODUCT_DESCOUNT;
    }

    public void setPRODUCT_DESCOUNT(String PRODUCT_DESCOUNT) {
        this.PRODUCT_DESCOUNT = PRODUCT_DESCOUNT;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getPRODUCT_VIEWER() {
        return PRODUCT_VIEWER;
    }

    public void setPRODUCT_VIEWER(String PRODUCT_VIEWER) {
        this.PRODUCT_VIEWER = PRODUCT_VIEWER;
    }

    /**
     * The rating is text too, so callers that compare or sort ratings must parse it themselves.
     */
    public String PRODUCT_RATING;

    public String getPRODUCT_RATING() {
        return PRODUCT_RATING;
    }

    public void setPRODUCT_RATING(String PRODUCT_RATING) {
        this.PRODUCT_RATING = PRODUCT_RATING;
    }

}
