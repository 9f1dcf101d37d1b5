/*
 * Holds one record of amounts and related text, with every value kept as a String in a public
 * field that also has a matching getter and setter.
 */
package com.melvoria.agrojay.bean;

public class Myaccountbean {
    public String Row;
    public String AMOUNT;
    public String KSK_NAME;
    public String KSKPRODUCT_NAME;
    public String REASON;
    public String REG_DATE;
    public String PAYMEMT_TYPE;
    /**
     * TOTAL_AMT, PAID_AMT and PENDING_AMT are stored independently. Nothing here checks that paid
     * plus pending equals total, and any sum needs the caller to parse them and handle null or
     * non-numeric text.
     */
    public String TOTAL_AMT;
    public String PAID_AMT;
    public String PENDING_AMT;

    public Myaccountbean()
    {}

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getKSK_NAME() {
        return KSK_NAME;
    }

    public void setKSK_NAME(String KSK_NAME) {
        this.KSK_NAME = KSK_NAME;
    }

    public String getKSKPRODUCT_NAME() {
        return KSKPRODUCT_NAME;
    }

    public void setKSKPRODUCT_NAME(String KSKPRODUCT_NAME) {
        this.KSKPRODUCT_NAME = KSKPRODUCT_NAME;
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
