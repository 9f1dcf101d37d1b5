/*
 * Holds one enquiry record of 27 String fields, covering ids, contact details, price parts,
 * quantity, statuses and a rating. Each value can be read through its public field or through its
 * getter and setter. No constructor is declared, so Java supplies a public no-argument one and
 * every field starts as null. The class does no arithmetic or validation, so each value leaves
 * exactly as the text it was set to.
 */
package com.melvoria.agrojay.bean;

public class Myagribuzzenquiry {
    public String SEEDENQUIRY_ID;
    public String Row;
    public String CS_TITLE;
    public String C_NAME;
    public String C_MOB;
    public String PRODUCT_PRICE_VEIW;
    /**
     * PRICE, DISCOUNT, LAB_CHARGES, PACKUPCHAGE and TOTAL_AMT are independent Strings, and
     * TOTAL_AMT is never computed from the others here. A caller that changes a price part must
     * set TOTAL_AMT itself if the two must agree.
     */
    public String PRICE;
    public String SEED_IMAGE;
    public String EXPECTED_QUANTITY;
    public String USER_ID;
    public String CONSULTANT_ID;
    public String UNIT;
    public String CROPSEED_ID;
    /**
     * REVIEW_STATUS, STATUS and ENQUIRY_STATUS are three separate fields, and setting one does not
     * change the others.
     */
    public String REVIEW_STATUS;
    public String ENQUIRY_FOR;
    public String ENQIURY_MSG;
    public String DISCOUNT;
    public String REG_DATE;
    public String LAB_CHARGES;
    public String PACKUPCHAGE;
    public String TOTAL_AMT;
    public String STATUS;
    public String ENQUIRY_TYPE;
    public String ENQUIRY_STATUS;
    /**
     * TOTAL_RATING is also held as text, so comparing or averaging ratings requires parsing, and
     * the caller must handle a null rating.
     */
    public String TOTAL_RATING;
    public String KSK_ID;
    public String C_COMPANYNAME;

    public String getPACKUPCHAGE() {
        return PACKUPCHAGE;
    }

    public void setPACKUPCHAGE(String PACKUPCHAGE) {
        this.PACKUPCHAGE = PACKUPCHAGE;
    }

    public String getLAB_CHARGES() {
        return LAB_CHARGES;
    }

    public void setLAB_CHARGES(String LAB_CHARGES) {
        this.LAB_CHARGES = LAB_CHARGES;
    }

    public String getTOTAL_AMT() {
        return TOTAL_AMT;
    }

    public void setTOTAL_AMT(String TOTAL_AMT) {
        this.TOTAL_AMT = TOTAL_AMT;
    }

    public String getENQUIRY_STATUS() {
        return ENQUIRY_STATUS;
    }

    public void setENQUIRY_STATUS(String ENQUIRY_STATUS) {
        this.ENQUIRY_STATUS = ENQUIRY_STATUS;
    }

    public String getENQUIRY_TYPE() {
        return ENQUIRY_TYPE;
    }

    public void setENQUIRY_TYPE(String ENQUIRY_TYPE) {
        this.ENQUIRY_TYPE = ENQUIRY_TYPE;
    }

    public String getENQUIRY_FOR() {
        return ENQUIRY_FOR;
    }

    public void setENQUIRY_FOR(String ENQUIRY_FOR) {
        this.ENQUIRY_FOR = ENQUIRY_FOR;
    }

    public String getPRODUCT_PRICE_VEIW() {
        return PRODUCT_PRICE_VEIW;
    }

    public void setPRODUCT_PRICE_VEIW(String PRODUCT_PRICE_VEIW) {
        this.PRODUCT_PRICE_VEIW = PRODUCT_PRICE_VEIW;
    }

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getSEEDENQUIRY_ID() {
        return SEEDENQUIRY_ID;
    }

    public void setSEEDENQUIRY_ID(String SEEDENQUIRY_ID) {
        this.SEEDENQUIRY_ID = SEEDENQUIRY_ID;
    }

    public String getCROPSEED_ID() {
        return CROPSEED_ID;
    }

    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    public String getKSK_ID() {
        return KSK_ID;
    }

    public void setKSK_ID(String KSK_ID) {
        this.KSK_ID = KSK_ID;
    }

    public String getREVIEW_STATUS() {
        return REVIEW_STATUS;
    }

    public void setREVIEW_STATUS(String REVIEW_STATUS) {
        this.REVIEW_STATUS = REVIEW_STATUS;
    }

    public String getTOTAL_RATING() {
        return TOTAL_RATING;
    }

    public void setTOTAL_RATING(String TOTAL_RATING) {
        this.TOTAL_RATING = TOTAL_RATING;
    }

    /**
     * This setter sits apart from its getter but writes the same CROPSEED_ID field.
     */
    public void setCROPSEED_ID(String CROPSEED_ID) {
        this.CROPSEED_ID = CROPSEED_ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getENQIURY_MSG() {
        return ENQIURY_MSG;
    }

    public void setENQIURY_MSG(String ENQIURY_MSG) {
        this.ENQIURY_MSG = ENQIURY_MSG;
    }

    public String getEXPECTED_QUANTITY() {
        return EXPECTED_QUANTITY;
    }

    public void setEXPECTED_QUANTITY(String EXPECTED_QUANTITY) {
        this.EXPECTED_QUANTITY = EXPECTED_QUANTITY;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getSEED_IMAGE() {
        return SEED_IMAGE;
    }

    public void setSEED_IMAGE(String SEED_IMAGE) {
        this.SEED_IMAGE = SEED_IMAGE;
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

    public String getC_NAME() {
        return C_NAME;
    }

    /**
     * These setters take parameters such as c_NAME whose case differs from the field name, so the
     * plain assignment targets the field without this.
     */
    public void setC_NAME(String c_NAME) {
        C_NAME = c_NAME;
    }

    public String getC_MOB() {
        return C_MOB;
    }

    public void setC_MOB(String c_MOB) {
        C_MOB = c_MOB;
    }

    public String getC_COMPANYNAME() {
        return C_COMPANYNAME;
    }

    public void setC_COMPANYNAME(String c_COMPANYNAME) {
        C_COMPANYNAME = c_COMPANYNAME;
    }
}
