/*
 * Holds one record keyed by CONSULTANT_ID: contact, location, crop group, web links, rating,
 * follow and visitor data, all as plain Strings with a getter and setter for each field. Every
 * field is public, so callers can read or write a field directly or through its accessors with the
 * same result. No accessor checks, trims or converts its value. Fields start as null and stay null
 * until set, and ids, counts and ratings are held as text, so any caller that computes with them
 * must parse them first.
 */
package com.melvoria.agrojay.bean;

public class Buyerbean {
/**
 * All fields share one public declaration, so the accessor pairs below are only a second route to
 * the same storage. A field added here gets no getter or setter unless one is written by hand.
 * Accessor names follow the field names letter for letter, so spellings such as C_EXPERIANCE and
 * CON_CATEGORY are part of the method names too.
 */
public String Row,CONSULTANT_ID,C_NAME,C_MOB,C_MOB1,C_EMAIL,C_ADDRESS,
         DISTRICT_NAME,TALUKA_NAME,CROPGROUP_NAME,C_EXPERIANCE,
         C_DETAILS,STATUS, REG_DATE, EDUCATION,
         PHOTO, DISTRICT_ID, TALUKA_ID, CROPGROUP_ID,
         YOUTUBE_LINK , FB_LINK, WEBSITE_LINK, RATING ,REVIEW_STATUS,C_CATEGORY_NAME,C_COMPANYNAME,PRODUCT_REQ,
        CROP_DESCRIPTION,FOLLOW_STATUS,CONSULTANT_FOLLOWER,SHORT_DESC,CON_CATEGORY,VISITOR_CNT;

    public String getRow() {
        return Row;
    }

    /**
     * The parameter row differs from the field Row only in case, so the bare assignment reaches
     * the field without needing this.
     */
    public void setRow(String row) {
        Row = row;
    }

    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    /**
     * The parameter has exactly the field's name, so this. is required here; without it the
     * assignment would write the parameter to itself and leave the field null.
     */
    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    /**
     * The parameter is c_NAME, which differs from C_NAME in case, so the bare assignment reaches
     * the field; the other C_ setters use the same pattern.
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

    /**
     * C_MOB1 is a slot separate from C_MOB; setting one leaves the other unchanged.
     */
    public String getC_MOB1() {
        return C_MOB1;
    }

    public void setC_MOB1(String c_MOB1) {
        C_MOB1 = c_MOB1;
    }

    public String getC_EMAIL() {
        return C_EMAIL;
    }

    public void setC_EMAIL(String c_EMAIL) {
        C_EMAIL = c_EMAIL;
    }

    public String getC_ADDRESS() {
        return C_ADDRESS;
    }

    public void setC_ADDRESS(String c_ADDRESS) {
        C_ADDRESS = c_ADDRESS;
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

    public void setC_EXPERIANCE(String c_EXPERIANCE) {
        C_EXPERIANCE = c_EXPERIANCE;
    }

    public String getC_DETAILS() {
        return C_DETAILS;
    }

    public void setC_DETAILS(String c_DETAILS) {
        C_DETAILS = c_DETAILS;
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

    public String getPHOTO() {
        return PHOTO;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    public String getDISTRICT_ID() {
        return DISTRICT_ID;
    }

    /**
     * Each id and its matching name are separate fields with no link between them. Setting
     * DISTRICT_ID does not update DISTRICT_NAME, so a caller changing one must set both to keep
     * them consistent. The same holds for the TALUKA and CROPGROUP pairs.
     */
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
     * RATING is text such as "4.5". Code that averages or compares ratings must parse it first,
     * and Double.parseDouble throws on null or non-numeric text.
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

    public void setC_CATEGORY_NAME(String c_CATEGORY_NAME) {
        C_CATEGORY_NAME = c_CATEGORY_NAME;
    }

    /**
     * This getter sits apart from its setter further down, but both read and write the same
     * C_COMPANYNAME field.
     */
    public String getC_COMPANYNAME() {
        return C_COMPANYNAME;
    }

    public String getCROP_DESCRIPTION() {
        return CROP_DESCRIPTION;
    }

    public void setCROP_DESCRIPTION(String CROP_DESCRIPTION) {
        this.CROP_DESCRIPTION = CROP_DESCRIPTION;
    }

    public String getPRODUCT_REQ() {
        return PRODUCT_REQ;
    }

    public void setPRODUCT_REQ(String PRODUCT_REQ) {
        this.PRODUCT_REQ = PRODUCT_REQ;
    }

    /**
     * Stores c_COMPANYNAME as given; the bare assignment works because the parameter's case
     * differs from the field's.
     */
    public void setC_COMPANYNAME(String c_COMPANYNAME) {
        C_COMPANYNAME = c_COMPANYNAME;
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

    /**
     * VISITOR_CNT is text, so raising it means read, parse, add and set back: "12" becomes "13"
     * only after Integer.parseInt, an increment and String.valueOf.
     */
    public String getVISITOR_CNT() {
        return VISITOR_CNT;
    }

    public void setVISITOR_CNT(String VISITOR_CNT) {
        this.VISITOR_CNT = VISITOR_CNT;
    }
}
