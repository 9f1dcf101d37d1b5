/*
 * Holds one consultant's shop record as public Strings: contact details, location, profile text,
 * links, ratings and counts, plus a list of Agribuzzshopcategory entries. Setters come first and
 * getters after, and each is a plain assignment or return with no check or conversion. RATING,
 * VISITOR_CNT and CONSULTANT_FOLLOWER stay text, and PRODUCT_LIST is a single String rather than a
 * list.
 */
package com.melvoria.agrojay.bean;

import java.util.ArrayList;

public class Agribuzzhomeshop {
    /**
     * Null until set. It is stored and returned by reference, so changes made to the list through
     * the getter's result are seen by every holder of this object.
     */
    public ArrayList<Agribuzzshopcategory> agribuzzshopcategoryArrayList;
    /**
     * All of these are public, non-final and null by default, so the accessors are not the only
     * way they change.
     */
    public String CONSULTANT_ID, C_NAME, C_MOB, C_MOB1, C_EMAIL, C_ADDRESS, DISTRICT_ID, TALUKA_ID,
            DISTRICT_NAME, C_DETAILS, C_EXPERIANCE, EDUCATION, PHOTO,
            YOUTUBE_LINK, FB_LINK, WEBSITE_LINK, TALUKA_NAME, CAT_ID,
            USER_ID, C_COMPANYNAME, SHORT_DESC, CON_CATEGORY, REVIEW_STATUS, RATING,
            VERIFIED_STATUS, VISITOR_CNT, FOLLOW_STATUS, CONSULTANT_FOLLOWER, PRODUCT_LIST;

    /**
     * Each setter stores its argument as is, null and empty text included.
     */
    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    /**
     * The parameter name differs from the field in case, so the assignment needs no this.
     */
    public void setC_NAME(String c_NAME) {
        C_NAME = c_NAME;
    }

    public void setC_MOB(String c_MOB) {
        C_MOB = c_MOB;
    }

    /**
     * C_MOB1 is a separate field from C_MOB, and setting one leaves the other unchanged.
     */
    public void setC_MOB1(String c_MOB1) {
        C_MOB1 = c_MOB1;
    }

    public void setC_EMAIL(String c_EMAIL) {
        C_EMAIL = c_EMAIL;
    }

    public void setC_ADDRESS(String c_ADDRESS) {
        C_ADDRESS = c_ADDRESS;
    }

    /**
     * District and taluka each have an id and a name in separate fields, and the setters do not
     * keep them in step.
     */
    public void setDISTRICT_ID(String DISTRICT_ID) {
        this.DISTRICT_ID = DISTRICT_ID;
    }

    public void setTALUKA_ID(String TALUKA_ID) {
        this.TALUKA_ID = TALUKA_ID;
    }

    public void setDISTRICT_NAME(String DISTRICT_NAME) {
        this.DISTRICT_NAME = DISTRICT_NAME;
    }

    public void setC_DETAILS(String c_DETAILS) {
        C_DETAILS = c_DETAILS;
    }

    public void setC_EXPERIANCE(String c_EXPERIANCE) {
        C_EXPERIANCE = c_EXPERIANCE;
    }

    public void setEDUCATION(String EDUCATION) {
        this.EDUCATION = EDUCATION;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    /**
     * Links are stored as given, and nothing checks that they form a valid URL.
     */
    public void setYOUTUBE_LINK(String YOUTUBE_LINK) {
        this.YOUTUBE_LINK = YOUTUBE_LINK;
    }

    public void setFB_LINK(String FB_LINK) {
        this.FB_LINK = FB_LINK;
    }

    public void setWEBSITE_LINK(String WEBSITE_LINK) {
        this.WEBSITE_LINK = WEBSITE_LINK;
    }

    public void setTALUKA_NAME(String TALUKA_NAME) {
        this.TALUKA_NAME = TALUKA_NAME;
    }

    public void setCAT_ID(String CAT_ID) {
        this.CAT_ID = CAT_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setC_COMPANYNAME(String c_COMPANYNAME) {
        C_COMPANYNAME = c_COMPANYNAME;
    }

    public void setSHORT_DESC(String SHORT_DESC) {
        this.SHORT_DESC = SHORT_DESC;
    }

    public void setCON_CATEGORY(String CON_CATEGORY) {
        this.CON_CATEGORY = CON_CATEGORY;
    }

    public void setREVIEW_STATUS(String REVIEW_STATUS) {
        this.REVIEW_STATUS = REVIEW_STATUS;
    }

    /**
     * RATING and the counts below stay text, so callers must parse them before any arithmetic.
     */
    public void setRATING(String RATING) {
        this.RATING = RATING;
    }

    public void setVERIFIED_STATUS(String VERIFIED_STATUS) {
        this.VERIFIED_STATUS = VERIFIED_STATUS;
    }

    public void setVISITOR_CNT(String VISITOR_CNT) {
        this.VISITOR_CNT = VISITOR_CNT;
    }

    public void setFOLLOW_STATUS(String FOLLOW_STATUS) {
        this.FOLLOW_STATUS = FOLLOW_STATUS;
    }

    public void setCONSULTANT_FOLLOWER(String CONSULTANT_FOLLOWER) {
        this.CONSULTANT_FOLLOWER = CONSULTANT_FOLLOWER;
    }

    /**
     * PRODUCT_LIST is separate from agribuzzshopcategoryArrayList, and setting one does not change
     * the other.
     */
    public void setPRODUCT_LIST(String PRODUCT_LIST) {
        this.PRODUCT_LIST = PRODUCT_LIST;
    }

    /**
     * Returns the same list object that was set, not a copy.
     */
    public ArrayList<Agribuzzshopcategory> getAgribuzzshopcategoryArrayList() {
        return agribuzzshopcategoryArrayList;
    }

    public void setAgribuzzshopcategoryArrayList(ArrayList<Agribuzzshopcategory> agribuzzshopcategoryArrayList) {
        this.agribuzzshopcategoryArrayList = agribuzzshopcategoryArrayList;
    }

    /**
     * Getters return the fields directly, so a value never set comes back null.
     */
    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public String getC_MOB() {
        return C_MOB;
    }

    public String getC_MOB1() {
        return C_MOB1;
    }

    public String getC_EMAIL() {
        return C_EMAIL;
    }

    public String getC_ADDRESS() {
        return C_ADDRESS;
    }

    public String getDISTRICT_ID() {
        return DISTRICT_ID;
    }

    public String getTALUKA_ID() {
        return TALUKA_ID;
    }

    public String getDISTRICT_NAME() {
        return DISTRICT_NAME;
    }

    public String getC_DETAILS() {
        return C_DETAILS;
    }

    public String getC_EXPERIANCE() {
        return C_EXPERIANCE;
    }

    public String getEDUCATION() {
        return EDUCATION;
    }

    public String getPHOTO() {
        return PHOTO;
    }

    public String getYOUTUBE_LINK() {
        return YOUTUBE_LINK;
    }

    public String getFB_LINK() {
        return FB_LINK;
    }

    public String getWEBSITE_LINK() {
        return WEBSITE_LINK;
    }

    public String getTALUKA_NAME() {
        return TALUKA_NAME;
    }

    public String getCAT_ID() {
        return CAT_ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getC_COMPANYNAME() {
        return C_COMPANYNAME;
    }

    public String getSHORT_DESC() {
        return SHORT_DESC;
    }

    public String getCON_CATEGORY() {
        return CON_CATEGORY;
    }

    public String getREVIEW_STATUS() {
        return REVIEW_STATUS;
    }

    public String getRATING() {
        return RATING;
    }

    public String getVERIFIED_STATUS() {
        return VERIFIED_STATUS;
    }

    public String getVISITOR_CNT() {
        return VISITOR_CNT;
    }

    public String getFOLLOW_STATUS() {
        return FOLLOW_STATUS;
    }

    public String getCONSULTANT_FOLLOWER() {
        return CONSULTANT_FOLLOWER;
    }

    public String getPRODUCT_LIST() {
        return PRODUCT_LIST;
    }
}
