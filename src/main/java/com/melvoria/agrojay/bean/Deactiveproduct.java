/*
 * Holds one product row with ids, name, rate, quantity, date and icon as public String fields; the
 * accessors store and return values unchanged.
 */
package com.melvoria.agrojay.bean;

public class Deactiveproduct {
    public String  Row;
    /**
     * PRODUCT_ID and USER_PROD_ID are separate fields with separate accessors, and setting one
     * leaves the other untouched.
     */
    public String  PRODUCT_ID;
    public String  USER_PROD_ID;
    public String  PRODUCT_NAME;
    /**
     * RATE and QTY are Strings, so any arithmetic on them must parse them first; Integer.parseInt
     * or Double.parseDouble throw on empty or non-numeric text.
     */
    public String  RATE;
    public String  QTY;
    public String  REG_DATE;
    public String  P_ICON;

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

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getRATE() {
        return RATE;
    }

    public void setRATE(String RATE) {
        this.RATE = RATE;
    }

    public String getQTY() {
        return QTY;
    }

    public void setQTY(String QTY) {
        this.QTY = QTY;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getP_ICON() {
        return P_ICON;
    }

    public void setP_ICON(String P_ICON) {
        this.P_ICON = P_ICON;
    }

    public String getUSER_PROD_ID() {
        return USER_PROD_ID;
    }

    public void setUSER_PROD_ID(String USER_PROD_ID) {
        this.USER_PROD_ID = USER_PROD_ID;
    }


}
