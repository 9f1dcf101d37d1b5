/*
 * Holds one record of text fields whose names match those of Lablist.DATA, with Row in place of
 * that class's row field, so a parsed DATA entry can be copied into it one setter at a time. Every
 * field is a public String with no initial value, so each is null until assigned. No accessor
 * checks, trims or converts anything. A field can be used directly or through its getter and
 * setter, and both routes read and write the same storage.
 */
package com.melvoria.agrojay.bean;

public class LabNewBean {


    /**
     * Discount, charges, distance, rating and counts below are all held as unparsed text; a caller
     * doing arithmetic must parse them and handle null or non-numeric values itself.
     */
    public String DISCOUNT;

    public String C_COMPANYNAME;

    public String STATUS;

    public String REG_DATE;

    public String CROPGROUP_ID;

    public String SHORT_DESC;

    public String TALUKA_ID;

    public String CON_CATEGORY;

    public String CROPGROUP_NAME;

    public String DISTRICT_ID;

    public String EDUCATION;

    /**
     * C_MOB1 is a separate field from C_MOB further down; neither setter touches the other.
     */
    public String C_MOB1;

    public String CONSULTANT_FOLLOWER;

    public String C_ADDRESS;

    public String TALUKA_NAME;

    /**
     * Row is the one mixed-case field, matching the Row key that Lablist.DATA maps onto its
     * lowercase row field.
     */
    public String Row;

    public String CONSULTANT_ID;

    public String REVIEW_STATUS;

    public String C_CATEGORY_NAME;

    public String C_NAME;

    public String YOUTUBE_LINK;

    public String WEBSITE_LINK;

    public String FB_LINK;

    /**
     * DISTANCE_KM holds whatever text was supplied; nothing here computes it from the district or
     * taluka fields.
     */
    public String DISTANCE_KM;

    public String RATING;

    public String LAB_CHARGES;

    public String C_EMAIL;

    /**
     * FOLLOW_STATUS and CONSULTANT_FOLLOWER are independent strings; setting one does not update
     * the other.
     */
    public String FOLLOW_STATUS;

    public String C_EXPERIANCE;

    /**
     * PHOTO has no getPHOTO or setPHOTO; it is reached through getX and setX below, or directly as
     * a public field.
     */
    public String PHOTO;

    public String DISTRICT_NAME;

    public String C_MOB;

    public String C_DETAILS;

    public String VISITOR_CNT;

    public String SAMPLER_CHARGES;

    /**
     * Returns Row unchanged; because it is text, "10" sorts before "9" under String comparison, so
     * parse it before ordering records.
     */
    public String getRow() {
        return Row;
    }

    public void setRow(String Row) {
        this.Row = Row;
    }

    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public void setC_NAME(String C_NAME) {
        this.C_NAME = C_NAME;
    }

    public String getC_MOB() {
        return C_MOB;
    }

    public void setC_MOB(String C_MOB) {
        this.C_MOB = C_MOB;
    }

    public String getC_MOB1() {
        return C_MOB1;
    }

    public void setC_MOB1(String C_MOB1) {
        this.C_MOB1 = C_MOB1;
    }

    public String getC_EMAIL() {
        return C_EMAIL;
    }

    public void setC_EMAIL(String C_EMAIL) {
        this.C_EMAIL = C_EMAIL;
    }

    public String getC_ADDRESS() {
        return C_ADDRESS;
    }

    public void setC_ADDRESS(String C_ADDRESS) {
        this.C_ADDRESS = C_ADDRESS;
    }

    public String getDISTRICT_NAME() {
        return DISTRICT_NAME;
    }

    public void setDISTRICT_NAME(String DISTRICT_NAME) {
        this.DISTRICT_NAME = DISTRICT_NAME;
    }

    public String getTALUKA_NAME() {
        return TALUKA_NAME;
    }

    public void setTALUKA_NAME(String TALUKA_NAME) {
        this.TALUKA_NAME = TALUKA_NAME;
    }

    public String getCROPGROUP_NAME() {
        return CROPGROUP_NAME;
    }

    public void setCROPGROUP_NAME(String CROPGROUP_NAME) {
        this.CROPGROUP_NAME = CROPGROUP_NAME;
    }

    public String getC_EXPERIANCE() {
        return C_EXPERIANCE;
    }

    public void setC_EXPERIANCE(String C_EXPERIANCE) {
        this.C_EXPERIANCE = C_EXPERIANCE;
    }

    public String getC_DETAILS() {
        return C_DETAILS;
    }

    public void setC_DETAILS(String C_DETAILS) {
        this.C_DETAILS = C_DETAILS;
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

    public String getEDUCATION() {
        return EDUCATION;
    }

    public void setEDUCATION(String EDUCATION) {
        this.EDUCATION = EDUCATION;
    }

    /**
     * Returns PHOTO despite its name; callers wanting this bean's photo value must use getX.
     */
    public String getX() {
        return PHOTO;
    }

    /**
     * Writes PHOTO; it is the only setter here whose name differs from the field it assigns.
     */
    public void setX(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    public String getDISTRICT_ID() {
        return DISTRICT_ID;
    }

    public void setDISTRICT_ID(String DISTRICT_ID) {
        this.DISTRICT_ID = DISTRICT_ID;
    }

    public String getTALUKA_ID() {
        return TALUKA_ID;
    }

    public void setTALUKA_ID(String TALUKA_ID) {
        this.TALUKA_ID = TALUKA_ID;
    }

    public String getCROPGROUP_ID() {
        return CROPGROUP_ID;
    }

    public void setCROPGROUP_ID(String CROPGROUP_ID) {
        this.CROPGROUP_ID = CROPGROUP_ID;
    }

    public String getYOUTUBE_LINK() {
        return YOUTUBE_LINK;
    }

    public void setYOUTUBE_LINK(String YOUTUBE_LINK) {
        this.YOUTUBE_LINK = YOUTUBE_LINK;
    }

    public String getFB_LINK() {
        return FB_LINK;
    }

    public void setFB_LINK(String FB_LINK) {
        this.FB_LINK = FB_LINK;
    }

    public String getWEBSITE_LINK() {
        return WEBSITE_LINK;
    }

    public void setWEBSITE_LINK(String WEBSITE_LINK) {
        this.WEBSITE_LINK = WEBSITE_LINK;
    }

    /**
     * RATING comes back exactly as stored, so a value such as "4.5" needs Double.parseDouble
     * before any numeric comparison.
     */
    public String getRATING() {
        return RATING;
    }

    public void setRATING(String RATING) {
        this.RATING = RATING;
    }

    public String getREVIEW_STATUS() {
        return REVIEW_STATUS;
    }

    public void setREVIEW_STATUS(String REVIEW_STATUS) {
        this.REVIEW_STATUS = REVIEW_STATUS;
    }

    public String getC_CATEGORY_NAME() {
        return C_CATEGORY_NAME;
    }

    public void setC_CATEGORY_NAME(String C_CATEGORY_NAME) {
        this.C_CATEGORY_NAME = C_CATEGORY_NAME;
    }

    public String getC_COMPANYNAME() {
        return C_COMPANYNAME;
    }

    public void setC_COMPANYNAME(String C_COMPANYNAME) {
        this.C_COMPANYNAME = C_COMPANYNAME;
    }

    public String getFOLLOW_STATUS() {
        return FOLLOW_STATUS;
    }

    public void setFOLLOW_STATUS(String FOLLOW_STATUS) {
        this.FOLLOW_STATUS = FOLLOW_STATUS;
    }

    public String getCONSULTANT_FOLLOWER() {
        return CONSULTANT_FOLLOWER;
    }

    public void setCONSULTANT_FOLLOWER(String CONSULTANT_FOLLOWER) {
        this.CONSULTANT_FOLLOWER = CONSULTANT_FOLLOWER;
    }

    public String getSHORT_DESC() {
        return SHORT_DESC;
    }

    public void setSHORT_DESC(String SHORT_DESC) {
        this.SHORT_DESC = SHORT_DESC;
    }

    public String getCON_CATEGORY() {
        return CON_CATEGORY;
    }

    public void setCON_CATEGORY(String CON_CATEGORY) {
        this.CON_CATEGORY = CON_CATEGORY;
    }

    public String getVISITOR_CNT() {
        return VISITOR_CNT;
    }

    public void setVISITOR_CNT(String VISITOR_CNT) {
        this.VISITOR_CNT = VISITOR_CNT;
    }

    /**
     * No total is derived from LAB_CHARGES, SAMPLER_CHARGES and DISCOUNT anywhere in this class;
     * each getter returns only its own field.
     */
    public String getLAB_CHARGES() {
        return LAB_CHARGES;
    }

    public void setLAB_CHARGES(String LAB_CHARGES) {
        this.LAB_CHARGES = LAB_CHARGES;
    }

    public String getDISCOUNT() {
        return DISCOUNT;
    }

    public void setDISCOUNT(String DISCOUNT) {
        this.DISCOUNT = DISCOUNT;
    }

    public String getDISTANCE_KM() {
        return DISTANCE_KM;
    }

    public void setDISTANCE_KM(String DISTANCE_KM) {
        this.DISTANCE_KM = DISTANCE_KM;
    }

    /**
     * Last of the accessors; like every other here it returns or assigns its field with no check,
     * so an empty string and null stay distinct.
     */
    public String getSAMPLER_CHARGES() {
        return SAMPLER_CHARGES;
    }

    public void setSAMPLER_CHARGES(String SAMPLER_CHARGES) {
        this.SAMPLER_CHARGES = SAMPLER_CHARGES;
    }
}
