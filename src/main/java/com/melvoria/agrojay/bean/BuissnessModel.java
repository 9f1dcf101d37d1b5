/*
 * Holds one business enquiry record of fifteen String fields, covering contact numbers, address,
 * coordinates, owner and business names, and two separate remark and date pairs. Every getter
 * returns its field and every setter assigns it with no validation, and the fields are also
 * public, so direct writes skip no checks. No constructor is declared, so the default one leaves
 * all fields null.
 */
package com.melvoria.agrojay.bean;

public class BuissnessModel  {




    public String VE_ID;
    public String USER_ID;
    public String REMARK;
    public String REG_DATE;
    /**
     * Stored as Strings, the phone numbers keep a leading zero or plus sign that a numeric type
     * would lose.
     */
    public String MOBILE_NO;
    public String ALT_MOB_NO;
    public String STATUS;
    public String ENQUIRY_FOR;
    public String ADDRESS;
    /**
     * The coordinates are text, so using them as numbers means Double.parseDouble, which throws
     * NumberFormatException on empty text and NullPointerException on null.
     */
    public String LATITUDE;
    public String LONGITUDE;
    public String BUSUNESS_NAME;
    public String OWNER_NAME;
    /**
     * A second remark and date pair, kept apart from REMARK and REG_DATE, so setting one pair
     * leaves the other untouched.
     */
    public String AGROJAY_REMARK;
    public String AGROJAY_DATE;

    public String getVE_ID() {
        return VE_ID;
    }

    public void setVE_ID(String VE_ID) {
        this.VE_ID = VE_ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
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

    public String getMOBILE_NO() {
        return MOBILE_NO;
    }

    public void setMOBILE_NO(String MOBILE_NO) {
        this.MOBILE_NO = MOBILE_NO;
    }

    public String getALT_MOB_NO() {
        return ALT_MOB_NO;
    }

    public void setALT_MOB_NO(String ALT_MOB_NO) {
        this.ALT_MOB_NO = ALT_MOB_NO;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getENQUIRY_FOR() {
        return ENQUIRY_FOR;
    }

    public void setENQUIRY_FOR(String ENQUIRY_FOR) {
        this.ENQUIRY_FOR = ENQUIRY_FOR;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getBUSUNESS_NAME() {
        return BUSUNESS_NAME;
    }

    public void setBUSUNESS_NAME(String BUSUNESS_NAME) {
        this.BUSUNESS_NAME = BUSUNESS_NAME;
    }

    public String getOWNER_NAME() {
        return OWNER_NAME;
    }

    public void setOWNER_NAME(String OWNER_NAME) {
        this.OWNER_NAME = OWNER_NAME;
    }

    public String getAGROJAY_REMARK() {
        return AGROJAY_REMARK;
    }

    public void setAGROJAY_REMARK(String AGROJAY_REMARK) {
        this.AGROJAY_REMARK = AGROJAY_REMARK;
    }

    public String getAGROJAY_DATE() {
        return AGROJAY_DATE;
    }

    public void setAGROJAY_DATE(String AGROJAY_DATE) {
        this.AGROJAY_DATE = AGROJAY_DATE;
    }
}
