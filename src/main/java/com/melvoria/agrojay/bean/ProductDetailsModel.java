/*
 * Holds product detail values as public string fields, each with a getter and setter that read or
 * assign it directly, with no annotations, defaults or validation. Values include identifiers,
 * DESCRIPTION_E and DESCRIPTION_H, C_NAME, two company-name fields, price, unit, discount, viewer
 * and rating values, a photo and a follow status. None of them is parsed, so numeric-looking
 * values stay text. Some field declarations come after their accessors, which has no effect on
 * behavior in Java.
 */
package com.melvoria.agrojay.bean;

public class ProductDetailsModel {

    /**
     * Without serialization annotations, the field names themselves are what a name-based mapper
     * would match, so renaming one changes which key fills it.
     */
    public String Row;
    public String PRODUCT_ID;
    public String PRODUCT_DESCRIPTION;
    public String CONSULTANT_ID;
    public String PRODUCT_PRICE_VEIW;
    public String PRODUCT_IMAGE;
    public String DESCRIPTION_E;
    public String DESCRIPTION_H;
    public String C_NAME;
    public String C_COMPANYNAME;
    public String UNIT;
    public String PRODUCT_DESCOUNT;
    /**
     * PRICE and PRODUCT_PRICE_VEIW are separate fields with no link between them, and setting one
     * never updates the other.
     */
    public String PRICE;
    public String PRODUCT_NAME;
    public String PRODUCT_VIEWER;
    /**
     * PRODUCT_VIEWER and PRODUCT_RATING are stored as text, so sorting or averaging them needs
     * conversion by the caller, which must also expect null or non-numeric values.
     */
    public String PRODUCT_RATING;

    /**
     * Reads C_COMPANYNAME1, which is independent of C_COMPANYNAME, so the two can hold different
     * values.
     */
    public String getC_COMPANYNAME1() {
        return C_COMPANYNAME1;
    }

    public void setC_COMPANYNAME1(String c_COMPANYNAME1) {
        // Assigns without `this` because the parameter name starts with a lowercase c, so it does
        // not shadow the field.
        C_COMPANYNAME1 = c_COMPANYNAME1;
    }

    public String C_COMPANYNAME1;

    public String getPHOTO() {
        return PHOTO;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    public String PHOTO;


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

    public String getPRODUCT_RATING() {
        return PRODUCT_RATING;
    }

    public void setPRODUCT_RATING(String PRODUCT_RATING) {
        this.PRODUCT_RATING = PRODUCT_RATING;
    }


    public String getRow() {
        return Row;
    }

    public void setRow(String Row) {
        this.Row = Row;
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

    public String getDESCRIPTION_E() {
        return DESCRIPTION_E;
    }

    public void setDESCRIPTION_E(String DESCRIPTION_E) {
        this.DESCRIPTION_E = DESCRIPTION_E;
    }

    public String getDESCRIPTION_H() {
        return DESCRIPTION_H;
    }

    public void setDESCRIPTION_H(String DESCRIPTION_H) {
        this.DESCRIPTION_H = DESCRIPTION_H;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public void setC_NAME(String C_NAME) {
        this.C_NAME = C_NAME;
    }

    public String getC_COMPANYNAME() {
        return C_COMPANYNAME;
    }

    public void setC_COMPANYNAME(String C_COMPANYNAME) {
        this.C_COMPANYNAME = C_COMPANYNAME;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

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


    public String getFOLLOW_STATUS() {
        return FOLLOW_STATUS;
    }

    public void setFOLLOW_STATUS(String FOLLOW_STATUS) {
        this.FOLLOW_STATUS = FOLLOW_STATUS;
    }

    /**
     * Declared after its accessors. Java resolves fields regardless of position, so the getter
     * above reads this field, which starts as null.
     */
    public String FOLLOW_STATUS;
}
