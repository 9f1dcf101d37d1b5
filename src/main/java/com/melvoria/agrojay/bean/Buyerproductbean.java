/*
 * Carries one product entry tied to a CONSULTANT_ID, with name, description, image, unit, price,
 * discount and viewer fields. Each is stored as a public String behind matching getters and
 * setters. Values are kept exactly as set, with no parsing or checks, and each field is null until
 * assigned.
 */
package com.melvoria.agrojay.bean;

public class Buyerproductbean {
    /**
     * PRICE and PRODUCT_DESCOUNT are independent strings, and nothing here works out a discounted
     * price. For PRICE "100" with PRODUCT_DESCOUNT "10", any result must be computed by the caller
     * after parsing both.
     */
    public String Row,PRODUCT_ID,PRODUCT_DESCRIPTION,CONSULTANT_ID,PRODUCT_PRICE_VEIW,PRODUCT_IMAGE,UNIT,PRODUCT_DESCOUNT,PRICE,PRODUCT_NAME,PRODUCT_VIEWER;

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

    /**
     * CONSULTANT_ID also appears in Buyerbean. To match a product to such a record, compare the
     * two strings with equals rather than ==.
     */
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

    /**
     * PRODUCT_VIEWER is text like the other counts, so a caller must parse it before doing
     * arithmetic and convert the result back before setting it.
     */
    public String getPRODUCT_VIEWER() {
        return PRODUCT_VIEWER;
    }

    public void setPRODUCT_VIEWER(String PRODUCT_VIEWER) {
        this.PRODUCT_VIEWER = PRODUCT_VIEWER;
    }
}
