/*
 * Holds one record of string fields that are public and also exposed through getters and setters
 * that read or assign them directly. The fields are identifiers, a type, required quantity, price,
 * expected and registration dates, a remark, a unit, a product name and image, and a category id.
 * Nothing is parsed or checked, so quantity, price and dates stay as whatever text was set, and
 * unset fields are null.
 */
package com.melvoria.agrojay.bean;

public class ProductsBean {

    public String BPD_ID;
    public String BPD_TYPE;
    /**
     * REQUIRED_QTY and UNIT are separate strings that nothing combines, so a quantity read on its
     * own carries no unit.
     */
    public String REQUIRED_QTY;
    public String PRICE;
    /**
     * EXPECTED_DATE and REG_DATE are plain text with no format enforced. Comparing them as strings
     * orders them correctly only if the producer used a sortable format.
     */
    public String EXPECTED_DATE;
    public String REMARK;
    public String REG_DATE;
    public String UNIT;
    public String BUYER_PRODUCTID;
    public String BPRODUCT_NAME;
    public String BPRODUCT_IMG;
    public String BUYER_CATID;

    public String getBPD_ID() {
        return BPD_ID;
    }

    public void setBPD_ID(String BPD_ID) {
        this.BPD_ID = BPD_ID;
    }

    public String getBPD_TYPE() {
        return BPD_TYPE;
    }

    public void setBPD_TYPE(String BPD_TYPE) {
        this.BPD_TYPE = BPD_TYPE;
    }

    public String getREQUIRED_QTY() {
        return REQUIRED_QTY;
    }

    public void setREQUIRED_QTY(String REQUIRED_QTY) {
        this.REQUIRED_QTY = REQUIRED_QTY;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getEXPECTED_DATE() {
        return EXPECTED_DATE;
    }

    public void setEXPECTED_DATE(String EXPECTED_DATE) {
        this.EXPECTED_DATE = EXPECTED_DATE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getBUYER_PRODUCTID() {
        return BUYER_PRODUCTID;
    }

    public void setBUYER_PRODUCTID(String BUYER_PRODUCTID) {
        this.BUYER_PRODUCTID = BUYER_PRODUCTID;
    }

    public String getBPRODUCT_NAME() {
        return BPRODUCT_NAME;
    }

    public void setBPRODUCT_NAME(String BPRODUCT_NAME) {
        this.BPRODUCT_NAME = BPRODUCT_NAME;
    }

    public String getBPRODUCT_IMG() {
        return BPRODUCT_IMG;
    }

    public void setBPRODUCT_IMG(String BPRODUCT_IMG) {
        this.BPRODUCT_IMG = BPRODUCT_IMG;
    }

    public String getBUYER_CATID() {
        return BUYER_CATID;
    }

    public void setBUYER_CATID(String BUYER_CATID) {
        this.BUYER_CATID = BUYER_CATID;
    }
}
