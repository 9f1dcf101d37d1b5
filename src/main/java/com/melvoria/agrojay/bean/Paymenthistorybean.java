/*
 * Holds one payment-history record as plain mutable strings: a row value, an amount, customer
 * name, reason, registration date, payment type, and total, paid and pending amounts. Every field
 * is public and also has a getter and setter that only read or assign it, so state can be changed
 * either way with no checks.
 */
package com.melvoria.agrojay.bean;

public class Paymenthistorybean {
    /**
     * setRow assigns this field without `this` because its parameter is lowercase `row`, and Java
     * names are case-sensitive, so `Row` and `row` never clash.
     */
    public String Row;

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String AMOUNT;
    public String CUSTOMER_NAME;

    public String REASON;
    public String REG_DATE;
    public String PAYMEMT_TYPE;
    /**
     * Amounts are kept as text and are never parsed here, so a null or non-numeric value passes
     * unchanged to whoever reads it.
     */
    public String TOTAL_AMT;
    public String PAID_AMT;
    public String PENDING_AMT;

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getCUSTOMER_NAME() {
        return CUSTOMER_NAME;
    }

    public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
        this.CUSTOMER_NAME = CUSTOMER_NAME;
    }

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getPAYMEMT_TYPE() {
        return PAYMEMT_TYPE;
    }

    public void setPAYMEMT_TYPE(String PAYMEMT_TYPE) {
        this.PAYMEMT_TYPE = PAYMEMT_TYPE;
    }

    public String getTOTAL_AMT() {
        return TOTAL_AMT;
    }

    public void setTOTAL_AMT(String TOTAL_AMT) {
        this.TOTAL_AMT = TOTAL_AMT;
    }

    public String getPAID_AMT() {
        return PAID_AMT;
    }

    public void setPAID_AMT(String PAID_AMT) {
        this.PAID_AMT = PAID_AMT;
    }

    public String getPENDING_AMT() {
        return PENDING_AMT;
    }

    public void setPENDING_AMT(String PENDING_AMT) {
        this.PENDING_AMT = PENDING_AMT;
    }
}
