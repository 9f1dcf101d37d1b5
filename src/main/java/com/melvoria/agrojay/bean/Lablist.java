/*
 * Describes for Gson the shape of a JSON reply holding ResponseCode, ResponseMessage and a DATA
 * array, each array element becoming one DATA object. Each @SerializedName fixes the JSON key a
 * field is filled from, which matters where key and field differ: the array lands in datas and
 * each element's Row key in row. Every value, charges, distances and counts included, is a String,
 * and Gson leaves a field null when its key is absent, so a reply without DATA gives a null list,
 * not an empty one. Both classes implement Serializable, so a parsed reply can also go through
 * Java serialization.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level reply object; Gson fills its three fields from the matching keys and leaves any
 * missing one null.
 */
public class Lablist implements Serializable {
    /**
     * ResponseCode is text, so checks against it must use equals on a String, since == on two
     * Strings compares references rather than contents.
     */
    @SerializedName("ResponseCode")
    public String ResponseCode;
    public String getResponseCode() { return ResponseCode; }
    public void setResponseCode(String value) { this.ResponseCode = value; }

    /**
     * ResponseMessage is kept as received; nothing here reads it to decide success.
     */
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    public String getResponseMessage() { return ResponseMessage; }
    public void setResponseMessage(String value) { this.ResponseMessage = value; }

    /**
     * The JSON key DATA differs from the field name datas, so this annotation is what lets Gson
     * fill the list; without it Gson would look for a datas key and leave the field null.
     */
    @SerializedName("DATA")
    public List<DATA> datas;

    /**
     * Returns the list Gson built, or null when the reply had no DATA key or set it to null;
     * callers should check before iterating.
     */
    public List<DATA> getDatas() {
        return datas;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through getDatas.
     */
    public void setDatas(List<DATA> datas) {
        this.datas = datas;
    }

    /**
     * DATA is an inner class, not a static one: creating one with new needs an enclosing Lablist
     * instance, and Java serialization of a DATA also writes that enclosing Lablist, which
     * succeeds only because Lablist is Serializable too.
     */
    public class DATA implements Serializable
    {


        /**
         * DISCOUNT and the charge and distance fields below are Strings, so arithmetic needs
         * parsing and a plan for null.
         */
        @SerializedName("DISCOUNT")
        public String DISCOUNT;

        /**
         * Some accessors sit above their fields; Java resolves fields by name, so this order has
         * no effect.
         */
        public String getSAMPLER_CHARGES() {
            return SAMPLER_CHARGES;
        }

        public void setSAMPLER_CHARGES(String SAMPLER_CHARGES) {
            this.SAMPLER_CHARGES = SAMPLER_CHARGES;
        }

        @SerializedName("SAMPLER_CHARGES")
        public String SAMPLER_CHARGES;

        public String getDISTANCE_KM() {
            return DISTANCE_KM;
        }

        public void setDISTANCE_KM(String DISTANCE_KM) {
            this.DISTANCE_KM = DISTANCE_KM;
        }

        @SerializedName("DISTANCE_KM")
        public String DISTANCE_KM;

        @SerializedName("LAB_CHARGES")
        public String LAB_CHARGES;

        /**
         * JSON key Row maps to the lowercase field row; getRow and setRow below use it, and
         * renaming the field without this annotation would break the link.
         */
        @SerializedName("Row")
        public String row;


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

        /**
         * VISITOR_CNT is a count held as text, so "9" compares greater than "10" as a String;
         * parse before sorting.
         */
        @SerializedName("VISITOR_CNT")
        public String VISITOR_CNT;

        public String getVISITOR_CNT() {
            return VISITOR_CNT;
        }

        public void setVISITOR_CNT(String VISITOR_CNT) {
            this.VISITOR_CNT = VISITOR_CNT;
        }

        @SerializedName("C_CATEGORY_NAME")
        public String C_CATEGORY_NAME;

        public String getC_CATEGORY_NAME() {
            return C_CATEGORY_NAME;
        }

        public void setC_CATEGORY_NAME(String C_CATEGORY_NAME) {
            this.C_CATEGORY_NAME = C_CATEGORY_NAME;
        }

        @SerializedName("SHORT_DESC")
        public String SHORT_DESC;

        public String getSHORT_DESC() {
            return SHORT_DESC;
        }

        public void setSHORT_DESC(String SHORT_DESC) {
            this.SHORT_DESC = SHORT_DESC;
        }

        @SerializedName("CON_CATEGORY")
        public String CON_CATEGORY;

        public String getCON_CATEGORY() {
            return CON_CATEGORY;
        }

        public void setCON_CATEGORY(String CON_CATEGORY) {
            this.CON_CATEGORY = CON_CATEGORY;
        }

        @SerializedName("FOLLOW_STATUS")
        public String FOLLOW_STATUS;

        public String getFOLLOW_STATUS() {
            return FOLLOW_STATUS;
        }

        public void setFOLLOW_STATUS(String FOLLOW_STATUS) {
            this.FOLLOW_STATUS = FOLLOW_STATUS;
        }

        @SerializedName("CONSULTANT_FOLLOWER")
        public String CONSULTANT_FOLLOWER;

        public String getCONSULTANT_FOLLOWER() {
            return CONSULTANT_FOLLOWER;
        }

        public void setCONSULTANT_FOLLOWER(String CONSULTANT_FOLLOWER) {
            this.CONSULTANT_FOLLOWER = CONSULTANT_FOLLOWER;
        }

        @SerializedName("C_COMPANYNAME")
        public String C_COMPANYNAME;

        public String getC_COMPANYNAME() {
            return C_COMPANYNAME;
        }

        public void setC_COMPANYNAME(String C_COMPANYNAME) {
            this.C_COMPANYNAME = C_COMPANYNAME;
        }

        /**
         * RATING is returned as stored, for example "4.5"; converting it with Double.parseDouble
         * throws NumberFormatException on non-numeric text and NullPointerException on null.
         */
        @SerializedName("RATING")
        public String RATING;

        public String getRATING() {
            return RATING;
        }

        public void setRATING(String RATING) {
            this.RATING = RATING;
        }

        @SerializedName("REVIEW_STATUS")
        public String REVIEW_STATUS;

        public String getREVIEW_STATUS() {
            return REVIEW_STATUS;
        }

        public void setREVIEW_STATUS(String REVIEW_STATUS) {
            this.REVIEW_STATUS = REVIEW_STATUS;
        }

        @SerializedName("YOUTUBE_LINK")
        public String YOUTUBE_LINK;

        public String getYOUTUBE_LINK() {
            return YOUTUBE_LINK;
        }

        public void setYOUTUBE_LINK(String YOUTUBE_LINK) {
            this.YOUTUBE_LINK = YOUTUBE_LINK;
        }

        @SerializedName("FB_LINK")
        public String FB_LINK;

        public String getFB_LINK() {
            return FB_LINK;
        }

        public void setFB_LINK(String FB_LINK) {
            this.FB_LINK = FB_LINK;
        }

        @SerializedName("WEBSITE_LINK")
        public String WEBSITE_LINK;

        public String getWEBSITE_LINK() {
            return WEBSITE_LINK;
        }

        public void setWEBSITE_LINK(String WEBSITE_LINK) {
            this.WEBSITE_LINK = WEBSITE_LINK;
        }

        @SerializedName("DISTRICT_NAME")
        public String DISTRICT_NAME;

        public String getDISTRICT_NAME() {
            return DISTRICT_NAME;
        }

        public void setDISTRICT_NAME(String DISTRICT_NAME) {
            this.DISTRICT_NAME = DISTRICT_NAME;
        }

        @SerializedName("TALUKA_NAME")
        public String TALUKA_NAME;

        public String getTALUKA_NAME() {
            return TALUKA_NAME;
        }

        public void setTALUKA_NAME(String TALUKA_NAME) {
            this.TALUKA_NAME = TALUKA_NAME;
        }

        @SerializedName("CROPGROUP_NAME")
        public String CROPGROUP_NAME;

        public String getCROPGROUP_NAME() {
            return CROPGROUP_NAME;
        }

        public void setCROPGROUP_NAME(String CROPGROUP_NAME) {
            this.CROPGROUP_NAME = CROPGROUP_NAME;
        }

        @SerializedName("EDUCATION")
        public String EDUCATION;

        public String getEDUCATION() {
            return EDUCATION;
        }

        public void setEDUCATION(String EDUCATION) {
            this.EDUCATION = EDUCATION;
        }

        @SerializedName("PHOTO")
        public String PHOTO;

        public String getPHOTO() {
            return PHOTO;
        }

        public void setPHOTO(String PHOTO) {
            this.PHOTO = PHOTO;
        }

        /**
         * getRow and setRow read and write the lowercase row field, not a field named Row.
         */
        public String getRow() { return row; }
        public void setRow(String value) { this.row = value; }

        /**
         * Identifier fields from here down are Strings too, so an ID such as "007" keeps its
         * leading zeros.
         */
        @SerializedName("CONSULTANT_ID")
        public String CONSULTANT_ID;
        public String getCONSULTANT_ID() { return CONSULTANT_ID; }
        public void setCONSULTANT_ID(String value) { this.CONSULTANT_ID = value; }

        @SerializedName("C_NAME")
        public String C_NAME;
        public String getC_NAME() { return C_NAME; }
        public void setC_NAME(String value) { this.C_NAME = value; }

        @SerializedName("C_MOB")
        public String C_MOB;
        public String getC_MOB() { return C_MOB; }
        public void setC_MOB(String value) { this.C_MOB = value; }

        @SerializedName("C_MOB1")
        public String C_MOB1;
        public String getC_MOB1() { return C_MOB1; }
        public void setC_MOB1(String value) { this.C_MOB1 = value; }

        @SerializedName("C_EMAIL")
        public String C_EMAIL;
        public String getC_EMAIL() { return C_EMAIL; }
        public void setC_EMAIL(String value) { this.C_EMAIL = value; }

        @SerializedName("C_ADDRESS")
        public String C_ADDRESS;
        public String getC_ADDRESS() { return C_ADDRESS; }
        public void setC_ADDRESS(String value) { this.C_ADDRESS = value; }

        @SerializedName("DISTRICT_ID")
        public String DISTRICT_ID;
        public String getDISTRICT_ID() { return DISTRICT_ID; }
        public void setDISTRICT_ID(String value) { this.DISTRICT_ID = value; }

        @SerializedName("TALUKA_ID")
        public String TALUKA_ID;
        public String getTALUKA_ID() { return TALUKA_ID; }
        public void setTALUKA_ID(String value) { this.TALUKA_ID = value; }

        @SerializedName("CROPGROUP_ID")
        public String CROPGROUP_ID;
        public String getCROPGROUP_ID() { return CROPGROUP_ID; }
        public void setCROPGROUP_ID(String value) { this.CROPGROUP_ID = value; }



        @SerializedName("C_EXPERIANCE")
        public String C_EXPERIANCE;
        public String getC_EXPERIANCE() { return C_EXPERIANCE; }
        public void setC_EXPERIANCE(String value) { this.C_EXPERIANCE = value; }

        @SerializedName("C_DETAILS")
        public String C_DETAILS;
        public String getC_DETAILS() { return C_DETAILS; }
        public void setC_DETAILS(String value) { this.C_DETAILS = value; }

        /**
         * STATUS is this entry's own status text, separate from the reply-level ResponseCode.
         */
        @SerializedName("STATUS")
        public String STATUS;
        public String getSTATUS() { return STATUS; }
        public void setSTATUS(String value) { this.STATUS = value; }

        /**
         * REG_DATE, the last field of DATA, is kept as raw text with no date parsing, so its
         * format is whatever the reply sent.
         */
        @SerializedName("REG_DATE")
        public String REG_DATE;
        public String getREG_DATE() { return REG_DATE; }
        public void setREG_DATE(String value) { this.REG_DATE = value; }

    }
}
