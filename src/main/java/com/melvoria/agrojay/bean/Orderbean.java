/*
 * Holds one billed line of an order: bill and customer ids, product id and name, quantity, rate,
 * bill date, total, due amount and a remark. All are Strings behind public fields and accessors.
 */
package com.melvoria.agrojay.bean;

public class Orderbean {
    public String Row;
    public String BILL_ID;
    public String CUSTOMER_ID;
    public String PRODUCT_ID;
    public String PRODUCT_NAME;
    /**
     * QTY, RATE, TOTAL_AMT and DUE_AMOUNT are independent text values. Nothing here checks that
     * TOTAL_AMT equals QTY times RATE, such as "3" at "40" giving "120", so code that edits one
     * must update the related ones itself.
     */
    public String QTY;
    public String RATE;
    public String BILL_DATE;
    public String TOTAL_AMT;
    public String DUE_AMOUNT;
    public String REMARK;

    /**
     * The explicit no-argument constructor leaves every field null until it is set.
     */
    public Orderbean() {
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getBILL_ID() {
        return BILL_ID;
    }

    public void setBILL_ID(String BILL_ID) {
        this.BILL_ID = BILL_ID;
    }

    public String getCUSTOMER_ID() {
        return CUSTOMER_ID;
    }

    public void setCUSTOMER_ID(String CUSTOMER_ID) {
        this.CUSTOMER_ID = CUSTOMER_ID;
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

    public String getQTY() {
        return QTY;
    }

    public void setQTY(String QTY) {
        this.QTY = QTY;
    }

    public String getRATE() {
        return RATE;
    }

    public void setRATE(String RATE) {
        this.RATE = RATE;
    }

    public String getBILL_DATE() {
        return BILL_DATE;
    }

    public void setBILL_DATE(String BILL_DATE) {
        this.BILL_DATE = BILL_DATE;
    }

    public String getTOTAL_AMT() {
        return TOTAL_AMT;
    }

    public void setTOTAL_AMT(String TOTAL_AMT) {
        this.TOTAL_AMT = TOTAL_AMT;
    }

    public String getDUE_AMOUNT() {
        return DUE_AMOUNT;
    }

    public void setDUE_AMOUNT(String DUE_AMOUNT) {
        this.DUE_AMOUNT = DUE_AMOUNT;
    }
}
