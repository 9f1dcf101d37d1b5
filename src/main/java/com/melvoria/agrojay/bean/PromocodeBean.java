/*
 * Holds promo code details as public strings with plain getters and setters: an id, the code, a
 * discount, a short description, minimum and maximum amounts, a date range and a TAC value. No
 * method applies the discount or checks amounts or dates, so any eligibility logic lives with the
 * caller.
 */
package com.melvoria.agrojay.bean;

public class PromocodeBean {
    public String getTAC() {
        return TAC;
    }

    public void setTAC(String TAC) {
        this.TAC = TAC;
    }

    public String TAC;

    public String getPROMOCODE_ID() {
        return PROMOCODE_ID;
    }

    public void setPROMOCODE_ID(String PROMOCODE_ID) {
        this.PROMOCODE_ID = PROMOCODE_ID;
    }

    public String PROMOCODE_ID;
    public String COUPAN_CODE;
    public String DISCOUNT;
    public String SHORT_DESC;
    /**
     * MIN_AMOUNT and MAX_AMOUNT are text and are not checked against each other, so a minimum
     * above the maximum is stored as given.
     */
    public String MIN_AMOUNT;
    public String MAX_AMOUNT;
    /**
     * FROM_DATE and TO_DATE have no format or order check.
     */
    public String FROM_DATE;
    public String TO_DATE;

    public String getCOUPAN_CODE() {
        return COUPAN_CODE;
    }

    public void setCOUPAN_CODE(String COUPAN_CODE) {
        this.COUPAN_CODE = COUPAN_CODE;
    }

    public String getDISCOUNT() {
        return DISCOUNT;
    }

    public void setDISCOUNT(String DISCOUNT) {
        this.DISCOUNT = DISCOUNT;
    }

    public String getSHORT_DESC() {
        return SHORT_DESC;
    }

    public void setSHORT_DESC(String SHORT_DESC) {
        this.SHORT_DESC = SHORT_DESC;
    }

    public String getMIN_AMOUNT() {
        return MIN_AMOUNT;
    }

    public void setMIN_AMOUNT(String MIN_AMOUNT) {
        this.MIN_AMOUNT = MIN_AMOUNT;
    }

    public String getMAX_AMOUNT() {
        return MAX_AMOUNT;
    }

    public void setMAX_AMOUNT(String MAX_AMOUNT) {
        this.MAX_AMOUNT = MAX_AMOUNT;
    }

    public String getFROM_DATE() {
        return FROM_DATE;
    }

    public void setFROM_DATE(String FROM_DATE) {
        this.FROM_DATE = FROM_DATE;
    }

    public String getTO_DATE() {
        return TO_DATE;
    }

    public void setTO_DATE(String TO_DATE) {
        this.TO_DATE = TO_DATE;
    }
}
