/*
 * Maps a plot-list response through Gson: a code and a message at the top level, and an ArrayList
 * of DATA rows under "DATA". Each row is one flat object that mixes several groups of keys: plot
 * and crop identity, location and land details, payment and service dates, consultant contact and
 * rating, package terms, and day counts. Every value is a String, so amounts, coordinates, days
 * and dates must be parsed by the caller. The caller must also handle null for any key a response
 * leaves out. Each accessor returns or assigns one field without checks.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Any key absent from a given response leaves its field null. A row can therefore be partly
 * filled, and no field can be assumed set.
 */
public class MyPlot {

    /**
     * Private, but Gson fills private fields by reflection. Other code reads these two only
     * through the getters.
     */
    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;
    /**
     * Declared as ArrayList, so Gson builds that type. The field is null when "DATA" is missing or
     * null, and an empty list when "DATA" is [].
     */
    @SerializedName("DATA")
    public ArrayList<DATA> datas;
    /**
     * The declaration spans two lines. Being non-static, a row built in Java code needs an
     * enclosing MyPlot instance, as in myPlot.new DATA(), and it does not implement Serializable.
     */
    public class
    DATA{
        /**
         * The ids here are text, so matching two rows by PLOT_ID, USER_ID or CROP_ID needs equals,
         * not ==.
         */
        @SerializedName("PLOT_ID")
        public String PLOT_ID;
        @SerializedName("PLOT_NAME")
        public String PLOT_NAME;
        @SerializedName("USER_ID")
        public String USER_ID;
        @SerializedName("CROP_ID")
        public String CROP_ID;
        @SerializedName("CROPGROUP_ID")
        public String CROPGROUP_ID;
        /**
         * Coordinates arrive as text. Double.parseDouble("18.52") gives 18.52, but null throws
         * NullPointerException and "" throws NumberFormatException, so check both before building
         * a location from them.
         */
        @SerializedName("LATITUDE")
        public String LATITUDE;
        @SerializedName("LONGITUDE")
        public String LONGITUDE;
        @SerializedName("SOIL_TYPE")
        public String SOIL_TYPE;
        @SerializedName("REFERANCE_NO")
        public String REFERANCE_NO;
        @SerializedName("SOURCE_OF_WATER")
        public String SOURCE_OF_WATER;
        /**
         * TOTAL_AREA and PLOT_PRICE are plain strings. No unit or number format is fixed here, so
         * a caller converting them must decide both.
         */
        @SerializedName("TOTAL_AREA")
        public String TOTAL_AREA;
        @SerializedName("PLOT_PRICE")
        public String PLOT_PRICE;
        @SerializedName("TRANSACTION_ID")
        public String TRANSACTION_ID;
        /**
         * PAYMENT_STATUS is compared as a string. Writing "value".equals(PAYMENT_STATUS) keeps a
         * missing key from causing a NullPointerException.
         */
        @SerializedName("PAYMENT_STATUS")
        public String PAYMENT_STATUS;
        /**
         * The annotation uses the key exactly as the server spells it. Changing this string to any
         * other spelling would leave the field null on every response.
         */
        @SerializedName("AMMOUNT")
        public String AMMOUNT;
        /**
         * PAYMENT_DATE, SERVICE_END_DATE and REG_DATE are raw strings. Comparing or ordering them
         * by date needs parsing with whatever format the server sends, since plain string order
         * only matches date order for some formats.
         */
        @SerializedName("PAYMENT_DATE")
        public String PAYMENT_DATE;
        @SerializedName("SERVICE_END_DATE")
        public String SERVICE_END_DATE;
        @SerializedName("NOTE")
        public String NOTE;
        @SerializedName("REG_DATE")
        public String REG_DATE;
        @SerializedName("STATUS")
        public String STATUS;
        @SerializedName("CROP_NAME")
        public String CROP_NAME;
        @SerializedName("PRUNING_DATE")
        public String PRUNING_DATE;
        /**
         * The accessors for PRUNING_DATE and AGE sit right after these fields, and more fields
         * follow them. Gson reads every annotated field regardless of where it is declared.
         */
        @SerializedName("AGE")
        public String AGE;

        /**
         * Each accessor pair below reads or assigns exactly one field directly, with no trimming,
         * defaulting or conversion.
         */
        public String getPRUNING_DATE() {
            return PRUNING_DATE;
        }

        public void setPRUNING_DATE(String PRUNING_DATE) {
            this.PRUNING_DATE = PRUNING_DATE;
        }

        public String getAGE() {
            return AGE;
        }

        public void setAGE(String AGE) {
            this.AGE = AGE;
        }

        /**
         * More keys are declared after the first methods. Gson maps them by annotation value, so
         * their order does not affect parsing.
         */
        @SerializedName("CROPGROUP_NAME")
        public String CROPGROUP_NAME;
        /**
         * "Row" and "Wait" are mixed-case keys. Gson matches case exactly, so a server sending
         * "ROW" or "WAIT" would leave these fields null.
         */
        @SerializedName("Row")
        public String Row;
        /**
         * PLOT_DAY, like HARVESTING_DAY and PACKAGE_DAYS, is a count held as text.
         * Integer.parseInt("45") gives 45, but "45.0", blank or null all throw, so guard the
         * conversion.
         */
        @SerializedName("PLOT_DAY")
        public String PLOT_DAY;
        @SerializedName("PHOTO")
        public String PHOTO;
        @SerializedName("EDUCATION")
        public String EDUCATION;
        @SerializedName("C_DETAILS")
        public String C_DETAILS;
        @SerializedName("C_EXPERIANCE")
        public String C_EXPERIANCE;
        /**
         * C_EMAIL and C_MOB are stored exactly as sent, and nothing here checks their format.
         */
        @SerializedName("C_EMAIL")
        public String C_EMAIL;
        @SerializedName("C_MOB")
        public String C_MOB;
        @SerializedName("C_NAME")
        public String C_NAME;
        @SerializedName("REVIEW_STATUS")
        public String REVIEW_STATUS;
        /**
         * RATING is text. Float.parseFloat("4.5") gives 4.5f, while null or blank must be handled
         * before converting.
         */
        @SerializedName("RATING")
        public String RATING;
        @SerializedName("CONSULTANT_ID")
        public String CONSULTANT_ID;
        @SerializedName("CS_NAME")
        public String CS_NAME;
        /**
         * The PACKAGE_ keys are flat fields of the row, not a nested object, so the JSON must send
         * them at the same level as PLOT_ID for Gson to fill them.
         */
        @SerializedName("PACKAGE_TC")
        public String PACKAGE_TC;
        @SerializedName("PACKAGE_DESC")
        public String PACKAGE_DESC;
        @SerializedName("PACKAGE_DAYS")
        public String PACKAGE_DAYS;
        /**
         * PACKAGE_AMT needs parsing like AMMOUNT and PLOT_PRICE before any arithmetic. Adding two
         * such strings with + joins the text, so "100" + "50" gives "10050", not 150.
         */
        @SerializedName("PACKAGE_AMT")
        public String PACKAGE_AMT;
        @SerializedName("PACKAGE_NAME")
        public String PACKAGE_NAME;
        @SerializedName("PACKAGE_ID")
        public String PACKAGE_ID;
        @SerializedName("UDHESH")
        public String UDHESH;
        @SerializedName("FARMER_NOTE")
        public String FARMER_NOTE;
        @SerializedName("FARM_TYPE")
        public String FARM_TYPE;
        /**
         * LENQUIRY_STATUS and PLOT_CONSULTANT_STATUS, like STATUS and REVIEW_STATUS, are strings.
         * A constant-first equals test avoids a NullPointerException when the key is absent.
         */
        @SerializedName("LENQUIRY_STATUS")
        public String LENQUIRY_STATUS;
        @SerializedName("PLOT_CONSULTANT_STATUS")
        public String PLOT_CONSULTANT_STATUS;
        @SerializedName("C_COMPANYNAME")
        public String C_COMPANYNAME;
        @SerializedName("EXPECTED_OUTPUT")
        public String EXPECTED_OUTPUT;
        @SerializedName("HARVESTING_DAY")
        public String HARVESTING_DAY;
        @SerializedName("GROUP_MEMBER")
        public String GROUP_MEMBER;
        @SerializedName("Wait")
        public String Wait;
        /**
         * CS_ID and CS_NAME are separate keys, and setting one never changes the other.
         */
        @SerializedName("CS_ID")
        public String CS_ID;

        public String getCS_ID() {
            return CS_ID;
        }

        public void setCS_ID(String CS_ID) {
            this.CS_ID = CS_ID;
        }

        public String getWait() {
            return Wait;
        }

        public void setWait(String wait) {
            Wait = wait;
        }

        public String getGROUP_MEMBER() {
            return GROUP_MEMBER;
        }

        public void setGROUP_MEMBER(String GROUP_MEMBER) {
            this.GROUP_MEMBER = GROUP_MEMBER;
        }

        public String getHARVESTING_DAY() {
            return HARVESTING_DAY;
        }

        public void setHARVESTING_DAY(String HARVESTING_DAY) {
            this.HARVESTING_DAY = HARVESTING_DAY;
        }

        public String getEXPECTED_OUTPUT() {
            return EXPECTED_OUTPUT;
        }

        public void setEXPECTED_OUTPUT(String EXPECTED_OUTPUT) {
            this.EXPECTED_OUTPUT = EXPECTED_OUTPUT;
        }

        public String getC_COMPANYNAME() {
            return C_COMPANYNAME;
        }

        public void setC_COMPANYNAME(String c_COMPANYNAME) {
            C_COMPANYNAME = c_COMPANYNAME;
        }

        public String getPLOT_CONSULTANT_STATUS() {
            return PLOT_CONSULTANT_STATUS;
        }

        public void setPLOT_CONSULTANT_STATUS(String PLOT_CONSULTANT_STATUS) {
            this.PLOT_CONSULTANT_STATUS = PLOT_CONSULTANT_STATUS;
        }

        public String getLENQUIRY_STATUS() {
            return LENQUIRY_STATUS;
        }

        public void setLENQUIRY_STATUS(String LENQUIRY_STATUS) {
            this.LENQUIRY_STATUS = LENQUIRY_STATUS;
        }

        public String getFARM_TYPE() {
            return FARM_TYPE;
        }

        public void setFARM_TYPE(String FARM_TYPE) {
            this.FARM_TYPE = FARM_TYPE;
        }

        public String getFARMER_NOTE() {
            return FARMER_NOTE;
        }

        public void setFARMER_NOTE(String FARMER_NOTE) {
            this.FARMER_NOTE = FARMER_NOTE;
        }

        public String getUDHESH() {
            return UDHESH;
        }

        public void setUDHESH(String UDHESH) {
            this.UDHESH = UDHESH;
        }

        public String getPACKAGE_ID() {
            return PACKAGE_ID;
        }

        public void setPACKAGE_ID(String PACKAGE_ID) {
            this.PACKAGE_ID = PACKAGE_ID;
        }

        public String getPACKAGE_NAME() {
            return PACKAGE_NAME;
        }

        public void setPACKAGE_NAME(String PACKAGE_NAME) {
            this.PACKAGE_NAME = PACKAGE_NAME;
        }

        public String getPACKAGE_AMT() {
            return PACKAGE_AMT;
        }

        public void setPACKAGE_AMT(String PACKAGE_AMT) {
            this.PACKAGE_AMT = PACKAGE_AMT;
        }

        public String getPACKAGE_DAYS() {
            return PACKAGE_DAYS;
        }

        public void setPACKAGE_DAYS(String PACKAGE_DAYS) {
            this.PACKAGE_DAYS = PACKAGE_DAYS;
        }

        public String getPACKAGE_DESC() {
            return PACKAGE_DESC;
        }

        public void setPACKAGE_DESC(String PACKAGE_DESC) {
            this.PACKAGE_DESC = PACKAGE_DESC;
        }

        public String getPACKAGE_TC() {
            return PACKAGE_TC;
        }

        public void setPACKAGE_TC(String PACKAGE_TC) {
            this.PACKAGE_TC = PACKAGE_TC;
        }

        public String getCS_NAME() {
            return CS_NAME;
        }

        public void setCS_NAME(String CS_NAME) {
            this.CS_NAME = CS_NAME;
        }

        public String getCONSULTANT_ID() {
            return CONSULTANT_ID;
        }

        public void setCONSULTANT_ID(String CONSULTANT_ID) {
            this.CONSULTANT_ID = CONSULTANT_ID;
        }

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

        public String getC_NAME() {
            return C_NAME;
        }

        public void setC_NAME(String c_NAME) {
            C_NAME = c_NAME;
        }

        public String getC_MOB() {
            return C_MOB;
        }

        public void setC_MOB(String c_MOB) {
            C_MOB = c_MOB;
        }

        public String getC_EMAIL() {
            return C_EMAIL;
        }

        public void setC_EMAIL(String c_EMAIL) {
            C_EMAIL = c_EMAIL;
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

        public String getPLOT_DAY() {
            return PLOT_DAY;
        }

        public void setPLOT_DAY(String PLOT_DAY) {
            this.PLOT_DAY = PLOT_DAY;
        }

        public String getRow() {
            return Row;
        }

        public void setRow(String row) {
            Row = row;
        }

        public String getPLOT_ID() {
            return PLOT_ID;
        }

        public void setPLOT_ID(String PLOT_ID) {
            this.PLOT_ID = PLOT_ID;
        }

        public String getPLOT_NAME() {
            return PLOT_NAME;
        }

        public void setPLOT_NAME(String PLOT_NAME) {
            this.PLOT_NAME = PLOT_NAME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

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

        public String getSOIL_TYPE() {
            return SOIL_TYPE;
        }

        public void setSOIL_TYPE(String SOIL_TYPE) {
            this.SOIL_TYPE = SOIL_TYPE;
        }

        public String getREFERANCE_NO() {
            return REFERANCE_NO;
        }

        public void setREFERANCE_NO(String REFERANCE_NO) {
            this.REFERANCE_NO = REFERANCE_NO;
        }

        public String getSOURCE_OF_WATER() {
            return SOURCE_OF_WATER;
        }

        public void setSOURCE_OF_WATER(String SOURCE_OF_WATER) {
            this.SOURCE_OF_WATER = SOURCE_OF_WATER;
        }

        public String getTOTAL_AREA() {
            return TOTAL_AREA;
        }

        public void setTOTAL_AREA(String TOTAL_AREA) {
            this.TOTAL_AREA = TOTAL_AREA;
        }

        public String getPLOT_PRICE() {
            return PLOT_PRICE;
        }

        public void setPLOT_PRICE(String PLOT_PRICE) {
            this.PLOT_PRICE = PLOT_PRICE;
        }

        public String getTRANSACTION_ID() {
            return TRANSACTION_ID;
        }

        public void setTRANSACTION_ID(String TRANSACTION_ID) {
            this.TRANSACTION_ID = TRANSACTION_ID;
        }

        public String getPAYMENT_STATUS() {
            return PAYMENT_STATUS;
        }

        public void setPAYMENT_STATUS(String PAYMENT_STATUS) {
            this.PAYMENT_STATUS = PAYMENT_STATUS;
        }

        public String getAMMOUNT() {
            return AMMOUNT;
        }

        public void setAMMOUNT(String AMMOUNT) {
            this.AMMOUNT = AMMOUNT;
        }

        public String getPAYMENT_DATE() {
            return PAYMENT_DATE;
        }

        public void setPAYMENT_DATE(String PAYMENT_DATE) {
            this.PAYMENT_DATE = PAYMENT_DATE;
        }

        public String getSERVICE_END_DATE() {
            return SERVICE_END_DATE;
        }

        public void setSERVICE_END_DATE(String SERVICE_END_DATE) {
            this.SERVICE_END_DATE = SERVICE_END_DATE;
        }

        public String getNOTE() {
            return NOTE;
        }

        public void setNOTE(String NOTE) {
            this.NOTE = NOTE;
        }

        public String getREG_DATE() {
            return REG_DATE;
        }

        public void setREG_DATE(String REG_DATE) {
            this.REG_DATE = REG_DATE;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        /**
         * The getter for CROP_NAME is separated from its setter, which comes after the
         * CROPGROUP_NAME pair. The split has no effect on behaviour.
         */
        public String getCROP_NAME() {
            return CROP_NAME;
        }


        public String getCROPGROUP_NAME() {
            return CROPGROUP_NAME;
        }

        public void setCROPGROUP_NAME(String CROPGROUP_NAME) {
            this.CROPGROUP_NAME = CROPGROUP_NAME;
        }

        public void setCROP_NAME(String CROP_NAME) {
            this.CROP_NAME = CROP_NAME;
        }
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    /**
     * Returns the held list itself, so edits through it change this response. It returns null when
     * no "DATA" key came back.
     */
    public ArrayList<DATA> getDatas() {
        return datas;
    }

    /**
     * Replaces only the list reference; the previous list is neither cleared nor merged into the
     * new one.
     */
    public void setDatas(ArrayList<DATA> datas) {
        this.datas = datas;
    }
}
