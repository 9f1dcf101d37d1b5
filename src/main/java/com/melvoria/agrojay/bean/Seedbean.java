/*
 * Holds one seed listing as plain public String fields: identifiers tying it to a crop, crop group
 * and crop seed, stock and pricing values, a title, and four C_ contact fields. Getters and
 * setters only copy references and nothing is derived, so a discounted price, for example, is
 * never computed here and must be worked out by whoever reads PRICE and DISCOUNT.
 */
package com.melvoria.agrojay.bean;

public class Seedbean {

    /**
     * The three ids are separate strings with no check that they agree with each other; a caller
     * can set any combination.
     */
    public String CROP_ID;
    public String CROPGROUP_ID;
    public String CROPSEED_ID;

    public String DESCRIPTION;
    public String SEED_IMAGE;
    /**
     * Status and quantity are independent text fields, so a record can report one status while its
     * quantity says otherwise; nothing here keeps them consistent.
     */
    public String AVAILABLE_STATUS;
    public String AVAILABLE_QUANTITY;
    public String UNIT;
    public String DISCOUNT;

    /**
     * PRICE, like DISCOUNT above, is text; Double.parseDouble throws on both "" and null, so
     * callers doing arithmetic must guard those cases.
     */
    public String PRICE;
    public String CS_TITLE;
    public String C_COMPANYNAME;
    public String C_MOB;
    public String C_EMAIL;
    public String C_NAME;


    public String getCROP_ID() {
        return CROP_ID;
    }

    public void setCROP_ID(String CROP_ID) {
        this.CROP_ID = CROP_ID;
    }

    public String getCROPGROUP_ID() {
        return CROPGROUP_ID;
    }

    public void setCROPGROUP_ID(String CROPGROUP_ID) {
        this.CROPGROUP_ID = CROPGROUP_ID;
    }

    public String getCROPSEED_ID() {
        return CROPSEED_ID;
    }

    public void setCROPSEED_ID(String CROPSEED_ID) {
        this.CROPSEED_ID = CROPSEED_ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getSEED_IMAGE() {
        return SEED_IMAGE;
    }

    public void setSEED_IMAGE(String SEED_IMAGE) {
        this.SEED_IMAGE = SEED_IMAGE;
    }

    public String getAVAILABLE_STATUS() {
        return AVAILABLE_STATUS;
    }

    public void setAVAILABLE_STATUS(String AVAILABLE_STATUS) {
        this.AVAILABLE_STATUS = AVAILABLE_STATUS;
    }

    public String getAVAILABLE_QUANTITY() {
        return AVAILABLE_QUANTITY;
    }

    public void setAVAILABLE_QUANTITY(String AVAILABLE_QUANTITY) {
        this.AVAILABLE_QUANTITY = AVAILABLE_QUANTITY;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getDISCOUNT() {
        return DISCOUNT;
    }

    public void setDISCOUNT(String DISCOUNT) {
        this.DISCOUNT = DISCOUNT;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getCS_TITLE() {
        return CS_TITLE;
    }

    public void setCS_TITLE(String CS_TITLE) {
        this.CS_TITLE = CS_TITLE;
    }

    public String getC_COMPANYNAME() {
        return C_COMPANYNAME;
    }

    public void setC_COMPANYNAME(String C_COMPANYNAME) {
        this.C_COMPANYNAME = C_COMPANYNAME;
    }

    public String getC_MOB() {
        return C_MOB;
    }

    public void setC_MOB(String C_MOB) {
        this.C_MOB = C_MOB;
    }

    public String getC_EMAIL() {
        return C_EMAIL;
    }

    public void setC_EMAIL(String C_EMAIL) {
        this.C_EMAIL = C_EMAIL;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public void setC_NAME(String C_NAME) {
        this.C_NAME = C_NAME;
    }
}
