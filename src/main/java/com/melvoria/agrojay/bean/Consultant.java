/*
 * Holds one decoded server reply: a status code and message next to a list of consultant records.
 * Gson fills each field from the JSON key named in its @SerializedName annotation, not from the
 * Java field name. The outer object carries the status pair and the list. Each list element is a
 * DATA object whose fields are all Strings, so ratings, counts and dates arrive as text and the
 * reader must parse them. Each field is public and also has a plain getter and setter, so code can
 * use either route and both reach the same storage.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Fields start as null, and Gson leaves a field at that default when the reply omits its key, so
 * an absent value shows up as null rather than as an empty string.
 */
public class Consultant  implements Serializable {


    /**
     * Gson matches the annotation text exactly, including case. Renaming the Java field does not
     * change what is read, but editing the quoted key does.
     */
    @SerializedName("ResponseCode")
    public String ResponseCode;


    /**
     * Kept exactly as received. Nothing here checks that it agrees with ResponseCode.
     */
    @SerializedName("ResponseMessage")
    public String ResponseMessage;

    /**
     * The wire key DATA is bound to a field named datas. If the reply has no DATA key the list
     * stays null rather than empty, so check for null before iterating.
     */
    @SerializedName("DATA")
    public List<DATA> datas;


    /**
     * @return The ResponseCode
     */
    public String getResponseCode() {
        return ResponseCode;
    }

    /**
     * @param ResponseCode The ResponseCode
     */
    public void setResponseCode(String ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    /**
     * @return The ResponseMessage
     */
    public String getResponseMessage() {
        return ResponseMessage;
    }

    /**
     * @param ResponseMessage The ResponseMessage
     */
    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    /**
     * Returns the list object the field holds, not a copy, so a change made through the result is
     * seen by anything else holding this Consultant.
     */
    public List<Consultant.DATA> getDatas() {
        return datas;
    }

    /**
     * Stores the reference as given, including null. Later changes the caller makes to that list
     * are visible here.
     */
    public void setDatas(List<Consultant.DATA> datas) {
        this.datas = datas;
    }

    /**
     * DATA is a non-static inner class, so each instance belongs to an enclosing Consultant. Code
     * outside this class must create one from an existing Consultant, as in consultant.new DATA().
     */
    public class DATA {

        /**
         * Keys are case-sensitive, so a reply sending consultant_id in lower case would leave this
         * field null.
         */
        @SerializedName("CONSULTANT_ID")

        public String CONSULTANT_ID;


        /**
         * The category value and the category name beside it arrive as separate keys and are
         * stored independently. Nothing here keeps the two consistent.
         */
        @SerializedName("CON_CATEGORY")
        public String CON_CATEGORY;

        @SerializedName("C_CATEGORY_NAME")
        public String C_CATEGORY_NAME;


        @SerializedName("C_NAME")
        public String C_NAME;

        /**
         * The two phone fields come from separate keys, and either one may be null or empty
         * without affecting the other.
         */
        @SerializedName("C_MOB")
        public String C_MOB;

        @SerializedName("C_MOB1")
        public String C_MOB1;

        @SerializedName("C_EMAIL")
        public String C_EMAIL;

        @SerializedName("C_ADDRESS")
        public String C_ADDRESS;

        /**
         * Ids are kept as text, so compare them with equals. Using == on Strings compares
         * references and can report false for equal values.
         */
        @SerializedName("DISTRICT_ID")
        public String DISTRICT_ID;


        @SerializedName("TALUKA_NAME")
        public String TALUKA_NAME;

        @SerializedName("DISTRICT_NAME")
        public String DISTRICT_NAME;


        @SerializedName("TALUKA_ID")
        public String TALUKA_ID;

        @SerializedName("CROPGROUP_ID")
        public String CROPGROUP_ID;

        /**
         * The spelling C_EXPERIANCE is used in both the key and the field. Correcting it only in
         * the annotation would stop the value from being read.
         */
        @SerializedName("C_EXPERIANCE")
        public String C_EXPERIANCE;

        @SerializedName("C_DETAILS")
        public String C_DETAILS;

        @SerializedName("STATUS")
        public String STATUS;

        /**
         * Stored as raw text in whatever format the reply uses. No date parsing happens here.
         */
        @SerializedName("REG_DATE")
        public String REG_DATE;

        /**
         * The three link fields hold plain text and are not checked for URL form here.
         */
        @SerializedName("FB_LINK")
        public String FB_LINK;

        @SerializedName("WEBSITE_LINK")
        public String WEBSITE_LINK;

        @SerializedName("YOUTUBE_LINK")
        public String YOUTUBE_LINK;

        /**
         * A text rating must be parsed before any arithmetic. For example, Float.parseFloat("4.5")
         * gives 4.5, but a null or empty value throws, so guard before parsing.
         */
        @SerializedName("RATING")
        public String RATING;

        @SerializedName("EDUCATION")
        public String EDUCATION;


        @SerializedName("C_COMPANYNAME")
        public String C_COMPANYNAME;


        @SerializedName("REVIEW_STATUS")
        public String REVIEW_STATUS;

        @SerializedName("CROPGROUP_NAME")
        public String CROPGROUP_NAME;

        /**
         * Follower counts are text. To add one, parse, add and write back a String: "12" becomes
         * 13, stored as "13".
         */
        @SerializedName("CONSULTANT_FOLLOWER")
        public String CONSULTANT_FOLLOWER;

        @SerializedName("PHOTO")
        public String PHOTO;

        /**
         * This accessor sits above its field. Member order inside a class does not affect which
         * field the name refers to.
         */
        public String getSHORT_DESC() {
            return SHORT_DESC;
        }

        public void setSHORT_DESC(String SHORT_DESC) {
            this.SHORT_DESC = SHORT_DESC;
        }

        @SerializedName("SHORT_DESC")
        public String SHORT_DESC;


        /**
         * The key is Row with a capital R while the field is lower-case row. Only the annotation
         * links the two.
         */
        @SerializedName("Row")
        public String row;

        public String getVISITOR_CNT() {
            return VISITOR_CNT;
        }

        public void setVISITOR_CNT(String VISITOR_CNT) {
            this.VISITOR_CNT = VISITOR_CNT;
        }

        /**
         * Visitor count arrives as text, like the other numeric-looking fields, and must be parsed
         * before comparing sizes. As Strings, "9" sorts after "10".
         */
        @SerializedName("VISITOR_CNT")
        public String VISITOR_CNT;

        public String getCON_CATEGORY() {
            return CON_CATEGORY;
        }

        public void setCON_CATEGORY(String CON_CATEGORY) {
            this.CON_CATEGORY = CON_CATEGORY;
        }

        public String getFOLLOW_STATUS() {
            return FOLLOW_STATUS;
        }

        public void setFOLLOW_STATUS(String FOLLOW_STATUS) {
            this.FOLLOW_STATUS = FOLLOW_STATUS;
        }

        /**
         * Stays null when the reply leaves this key out, so a caller testing follow state must
         * treat null as its own case rather than as any value the server sends.
         */
        @SerializedName("FOLLOW_STATUS")
        public String FOLLOW_STATUS;


        /**
         * @return The CONSULTANT_ID
         */
        public String getCONSULTANT_ID() {
            return CONSULTANT_ID;
        }

        /**
         * @param CONSULTANT_ID The CONSULTANT_ID
         */
        public void setCONSULTANT_ID(String CONSULTANT_ID) {
            // Setters in DATA assign without checks. Null, empty and duplicate values are stored
            // exactly as passed.
            this.CONSULTANT_ID = CONSULTANT_ID;
        }

        /**
         * @return The C_NAME
         */
        public String getC_NAME() {
            return C_NAME;
        }

        /**
         * @param C_NAME The C_NAME
         */
        public void setC_NAME(String C_NAME) {
            this.C_NAME = C_NAME;
        }

        /**
         * @return The CONSULTANT_FOLLOWER
         */
        public String getCONSULTANT_FOLLOWER() {
            return CONSULTANT_FOLLOWER;
        }

        /**
         * @param CONSULTANT_FOLLOWER The CONSULTANT_FOLLOWER
         */
        public void setCONSULTANT_FOLLOWER(String CONSULTANT_FOLLOWER) {
            this.CONSULTANT_FOLLOWER = CONSULTANT_FOLLOWER;
        }


        /**
         * @return The C_COMPANYNAME
         */
        public String getC_COMPANYNAME() {
            return C_COMPANYNAME;
        }

        /**
         * @param C_COMPANYNAME The C_COMPANYNAME
         */
        public void setC_COMPANYNAME(String C_COMPANYNAME) {
            this.C_COMPANYNAME = C_COMPANYNAME;
        }


        /**
         * @return The RATING
         */
        public String getRATING() {
            return RATING;
        }

        /**
         * @param RATING The RATING
         */
        public void setRATING(String RATING) {
            this.RATING = RATING;
        }


        /**
         * @return The REVIEW_STATUS
         */
        public String getREVIEW_STATUS() {
            return REVIEW_STATUS;
        }

        /**
         * @param REVIEW_STATUS The REVIEW_STATUS
         */
        public void setREVIEW_STATUS(String REVIEW_STATUS) {
            this.REVIEW_STATUS = REVIEW_STATUS;
        }


        /**
         * @return The YOUTUBE_LINK
         */
        public String getYOUTUBE_LINK() {
            return YOUTUBE_LINK;
        }

        /**
         * @param YOUTUBE_LINK The YOUTUBE_LINK
         */
        public void setYOUTUBE_LINK(String YOUTUBE_LINK) {
            this.YOUTUBE_LINK = YOUTUBE_LINK;
        }


        /**
         * @return The FB_LINK
         */
        public String getFB_LINK() {
            return FB_LINK;
        }

        /**
         * @param FB_LINK The FB_LINK
         */
        public void setFB_LINK(String FB_LINK) {
            this.FB_LINK = FB_LINK;
        }


        /**
         * @return The WEBSITE_LINK
         */
        public String getWEBSITE_LINK() {
            return WEBSITE_LINK;
        }

        /**
         * @param WEBSITE_LINK The WEBSITE_LINK
         */
        public void setWEBSITE_LINK(String WEBSITE_LINK) {
            this.WEBSITE_LINK = WEBSITE_LINK;
        }


        /**
         * @return The DISTRICT_NAME
         */
        public String getDISTRICT_NAME() {
            return DISTRICT_NAME;
        }

        /**
         * @param DISTRICT_NAME The DISTRICT_NAME
         */
        public void setDISTRICT_NAME(String DISTRICT_NAME) {
            this.DISTRICT_NAME = DISTRICT_NAME;
        }


        /**
         * @return The TALUKA_NAME
         */
        public String getTALUKA_NAME() {
            return TALUKA_NAME;
        }

        /**
         * @param TALUKA_NAME The TALUKA_NAME
         */
        public void setTALUKA_NAME(String TALUKA_NAME) {
            this.TALUKA_NAME = TALUKA_NAME;
        }

        /**
         * @return The CROPGROUP_NAME
         */
        public String getCROPGROUP_NAME() {
            return CROPGROUP_NAME;
        }

        /**
         * @param CROPGROUP_NAME The CROPGROUP_NAME
         */
        public void setCROPGROUP_NAME(String CROPGROUP_NAME) {
            this.CROPGROUP_NAME = CROPGROUP_NAME;
        }

        /**
         * @return The EDUCATION
         */
        public String getEDUCATION() {
            return EDUCATION;
        }

        /**
         * @param EDUCATION The EDUCATION
         */
        public void setEDUCATION(String EDUCATION) {
            this.EDUCATION = EDUCATION;
        }


        /**
         * @return The PHOTO
         */
        public String getPHOTO() {
            return PHOTO;
        }

        /**
         * @param PHOTO The PHOTO
         */
        public void setPHOTO(String PHOTO) {
            this.PHOTO = PHOTO;
        }

        /**
         * @return The row
         */
        public String getRow() {
            // Returns the value read from the JSON key Row, not from a key spelled row.
            return row;
        }

        /**
         * @param row The Row
         */
        public void setRow(String row) {
            this.row = row;
        }


        /**
         * @return The C_CATEGORY_NAME
         */
        public String getC_CATEGORY_NAME() {
            return C_CATEGORY_NAME;
        }

        /**
         * @param C_CATEGORY_NAME The C_CATEGORY_NAME
         */
        public void setC_CATEGORY_NAME(String C_CATEGORY_NAME) {
            this.C_CATEGORY_NAME = C_CATEGORY_NAME;
        }


        /**
         * @return The C_MOB
         */
        public String getC_MOB() {
            return C_MOB;
        }

        /**
         * @param C_MOB The C_MOB
         */
        public void setC_MOB(String C_MOB) {
            this.C_MOB = C_MOB;
        }

        /**
         * @return The C_MOB1
         */
        public String getC_MOB1() {
            return C_MOB1;
        }

        /**
         * @param C_MOB1 The C_MOB1
         */
        public void setC_MOB1(String C_MOB1) {
            this.C_MOB1 = C_MOB1;
        }

        public String getC_EMAIL() {
            return C_EMAIL;
        }

        public void setC_EMAIL(String C_EMAIL) {
            this.C_EMAIL = C_EMAIL;
        }

        /**
         * @return The C_ADDRESS
         */
        public String getC_ADDRESS() {
            return C_ADDRESS;
        }

        /**
         * @param C_ADDRESS The C_ADDRESS
         */
        public void setC_ADDRESS(String C_ADDRESS) {
            this.C_ADDRESS = C_ADDRESS;
        }

        /**
         * @return The DISTRICT_ID
         */
        public String getDISTRICT_ID() {
            return DISTRICT_ID;
        }

        /**
         * @param DISTRICT_ID The DISTRICT_ID
         */
        public void setDISTRICT_ID(String DISTRICT_ID) {
            this.DISTRICT_ID = DISTRICT_ID;
        }

        /**
         * @return The TALUKA_ID
         */
        public String getTALUKA_ID() {
            return TALUKA_ID;
        }

        /**
         * @param TALUKA_ID The TALUKA_ID
         */
        public void setTALUKA_ID(String TALUKA_ID) {
            this.TALUKA_ID = TALUKA_ID;
        }

        /**
         * @return The CROPGROUP_ID
         */
        public String getCROPGROUP_ID() {
            return CROPGROUP_ID;
        }

        /**
         * @param CROPGROUP_ID The CROPGROUP_ID
         */
        public void setCROPGROUP_ID(String CROPGROUP_ID) {
            this.CROPGROUP_ID = CROPGROUP_ID;
        }

        /**
         * @return The C_EXPERIANCE
         */
        public String getC_EXPERIANCE() {
            return C_EXPERIANCE;
        }

        /**
         * @param C_EXPERIANCE The C_EXPERIANCE
         */
        public void setC_EXPERIANCE(String C_EXPERIANCE) {
            this.C_EXPERIANCE = C_EXPERIANCE;
        }

        /**
         * @return The C_DETAILS
         */
        public String getC_DETAILS() {
            return C_DETAILS;
        }

        /**
         * @param C_DETAILS The C_DETAILS
         */
        public void setC_DETAILS(String C_DETAILS) {
            this.C_DETAILS = C_DETAILS;
        }

        /**
         * @return The STATUS
         */
        public String getSTATUS() {
            return STATUS;
        }

        /**
         * @param STATUS The STATUS
         */
        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        /**
         * @return The REG_DATE
         */
        public String getREG_DATE() {
            return REG_DATE;
        }

        /**
         * @param REG_DATE The REG_DATE
         */
        public void setREG_DATE(String REG_DATE) {
            this.REG_DATE = REG_DATE;
        }


    }

}
