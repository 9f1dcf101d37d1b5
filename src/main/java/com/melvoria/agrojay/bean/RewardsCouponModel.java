/*
 * Holds coupon details as public string fields with getters and setters that read or assign them
 * directly: a row value, CC_ID, CC_NAME, CC_TAC, an amount, maximum and minimum amounts, CC_SHORT
 * and an image value. No method checks the amounts or relates them to each other, so bounds are
 * left to callers.
 */
package com.melvoria.agrojay.bean;

public class RewardsCouponModel {

    public String Row;
    public String CC_ID;
    public String CC_NAME;
    public String CC_TAC;
    public String CC_AMT;
    public String CC_MAX_AMT;
    public String CC_MIN_AMT;
    public String CC_SHORT;
    public String COUPEN_IMG;

    public String getCOUPEN_IMG() {
        return COUPEN_IMG;
    }

    public void setCOUPEN_IMG(String COUPEN_IMG) {
        this.COUPEN_IMG = COUPEN_IMG;
    }

    public String getRow() {
        return Row;
    }

    /**
     * Uses `this` because the parameter `Row` has the same name as the field and would otherwise
     * shadow it.
     */
    public void setRow(String Row) {
        this.Row = Row;
    }

    public String getCC_ID() {
        return CC_ID;
    }

    public void setCC_ID(String CC_ID) {
        this.CC_ID = CC_ID;
    }

    public String getCC_NAME() {
        return CC_NAME;
    }

    public void setCC_NAME(String CC_NAME) {
        this.CC_NAME = CC_NAME;
    }

    public String getCC_TAC() {
        return CC_TAC;
    }

    public void setCC_TAC(String CC_TAC) {
        this.CC_TAC = CC_TAC;
    }

    public String getCC_AMT() {
        return CC_AMT;
    }

    public void setCC_AMT(String CC_AMT) {
        this.CC_AMT = CC_AMT;
    }

    public String getCC_MAX_AMT() {
        return CC_MAX_AMT;
    }

    public void setCC_MAX_AMT(String CC_MAX_AMT) {
        this.CC_MAX_AMT = CC_MAX_AMT;
    }

    public String getCC_MIN_AMT() {
        return CC_MIN_AMT;
    }

    public void setCC_MIN_AMT(String CC_MIN_AMT) {
        this.CC_MIN_AMT = CC_MIN_AMT;
    }

    public String getCC_SHORT() {
        return CC_SHORT;
    }

    public void setCC_SHORT(String CC_SHORT) {
        this.CC_SHORT = CC_SHORT;
    }
}
