/*
 * Maps a JSON response into objects through Gson's @SerializedName keys: a code and a message at
 * the top level, and a list of DATA rows under the "DATA" key. Each row holds identifiers for a
 * user, plot, crop and crop group, along with sample and survey details and one text value for
 * each element key, such as NITROGEN or BORON. Every value stays a String, so a caller that shows,
 * sorts or compares readings has to parse them itself and cope with blank or non-numeric text. The
 * accessors only read or replace a field and never check or convert anything.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so that a whole report, rows included, can go through Java
 * serialization. This works only while the list object in datas is itself serializable.
 */
public class LeafReport implements Serializable {

    /**
     * Gson matches JSON keys case-sensitively, so "ResponseCode" must arrive with exactly this
     * capitalisation or the field stays null.
     */
    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    /**
     * When the response has no "DATA" key or sends it as JSON null, Gson leaves datas null rather
     * than empty. Check it before iterating.
     */
    @SerializedName("DATA")
    public List<DATA> datas;


    /**
     * DATA is an inner class, not a static one. Creating a row in Java code needs an enclosing
     * report, as in report.new DATA(). Java serialization of a row also writes out that enclosing
     * report.
     */
    public class DATA implements Serializable {
        @SerializedName("LEAFREPORT_ID")
        public String LEAFREPORT_ID;
        @SerializedName("LAB_NAME")
        public String LAB_NAME;
        @SerializedName("USER_ID")
        public String USER_ID;
        @SerializedName("PLOT_ID")
        public String PLOT_ID;
        @SerializedName("CROP_ID")
        public String CROP_ID;
        @SerializedName("CROPGROUP_ID")
        public String CROPGROUP_ID;
        /**
         * The element keys from here down to NITROGEN each map one to one onto a field. The
         * annotation value must match the server's key spelling exactly, since Gson does no loose
         * matching.
         */
        @SerializedName("MOLYBDENUM")
        public String MOLYBDENUM;
        @SerializedName("BORON")
        public String BORON;
        @SerializedName("ZINK")
        public String ZINK;
        @SerializedName("MAGNEASE")
        public String MAGNEASE;
        @SerializedName("FERROUS")
        public String FERROUS;
        @SerializedName("SULPHER")
        public String SULPHER;
        @SerializedName("MAGNESIUM")
        public String MAGNESIUM;
        @SerializedName("CALSIUM")
        public String CALSIUM;
        @SerializedName("POTTASIUM")
        public String POTTASIUM;
        @SerializedName("PHOSPHORUS")
        public String PHOSPHORUS;
        @SerializedName("NITROGEN")
        public String NITROGEN;
        /**
         * SAMPLE_NO and SAMPLE_DATE are kept as raw text, and no number or date format is parsed
         * or checked here.
         */
        @SerializedName("SAMPLE_NO")
        public String SAMPLE_NO;
        @SerializedName("SAMPLE_DATE")
        public String SAMPLE_DATE;
        @SerializedName("SURVEY_NO")
        public String SURVEY_NO;

        /**
         * Each getter and setter below reads or assigns one field directly, with no null handling.
         * A key missing from the JSON makes its getter return null.
         */
        public String getLEAFREPORT_ID() {
            return LEAFREPORT_ID;
        }

        public void setLEAFREPORT_ID(String LEAFREPORT_ID) {
            this.LEAFREPORT_ID = LEAFREPORT_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getPLOT_ID() {
            return PLOT_ID;
        }

        public void setPLOT_ID(String PLOT_ID) {
            this.PLOT_ID = PLOT_ID;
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

        public String getSAMPLE_DATE() {
            return SAMPLE_DATE;
        }

        public void setSAMPLE_DATE(String SAMPLE_DATE) {
            this.SAMPLE_DATE = SAMPLE_DATE;
        }

        public String getSAMPLE_NO() {
            return SAMPLE_NO;
        }

        public void setSAMPLE_NO(String SAMPLE_NO) {
            this.SAMPLE_NO = SAMPLE_NO;
        }

        public String getSURVEY_NO() {
            return SURVEY_NO;
        }

        public void setSURVEY_NO(String SURVEY_NO) {
            this.SURVEY_NO = SURVEY_NO;
        }

        public String getLAB_NAME() {
            return LAB_NAME;
        }

        public void setLAB_NAME(String LAB_NAME) {
            this.LAB_NAME = LAB_NAME;
        }

        /**
         * A reading such as "2.5" becomes 2.5 through Double.parseDouble. A null value throws
         * NullPointerException and "" throws NumberFormatException, so test both before
         * converting.
         */
        public String getNITROGEN() {
            return NITROGEN;
        }

        public void setNITROGEN(String NITROGEN) {
            this.NITROGEN = NITROGEN;
        }

        public String getPHOSPHORUS() {
            return PHOSPHORUS;
        }

        public void setPHOSPHORUS(String PHOSPHORUS) {
            this.PHOSPHORUS = PHOSPHORUS;
        }

        public String getPOTTASIUM() {
            return POTTASIUM;
        }

        public void setPOTTASIUM(String POTTASIUM) {
            this.POTTASIUM = POTTASIUM;
        }

        public String getCALSIUM() {
            return CALSIUM;
        }

        public void setCALSIUM(String CALSIUM) {
            this.CALSIUM = CALSIUM;
        }

        public String getMAGNESIUM() {
            return MAGNESIUM;
        }

        public void setMAGNESIUM(String MAGNESIUM) {
            this.MAGNESIUM = MAGNESIUM;
        }

        public String getSULPHER() {
            return SULPHER;
        }

        public void setSULPHER(String SULPHER) {
            this.SULPHER = SULPHER;
        }

        public String getFERROUS() {
            return FERROUS;
        }

        public void setFERROUS(String FERROUS) {
            this.FERROUS = FERROUS;
        }

        public String getMAGNEASE() {
            return MAGNEASE;
        }

        public void setMAGNEASE(String MAGNEASE) {
            this.MAGNEASE = MAGNEASE;
        }

        public String getMOLYBDENUM() {
            return MOLYBDENUM;
        }

        public void setMOLYBDENUM(String MOLYBDENUM) {
            this.MOLYBDENUM = MOLYBDENUM;
        }

        public String getZINK() {
            return ZINK;
        }

        public void setZINK(String ZINK) {
            this.ZINK = ZINK;
        }

        public String getBORON() {
            return BORON;
        }

        public void setBORON(String BORON) {
            this.BORON = BORON;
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
     * Returns the list object held by this report, not a copy, so changes made through it show up
     * here.
     */
    public List<DATA> getDatas() {
        return datas;
    }

    /**
     * Replaces the reference only; the previous list is neither cleared nor merged into the new
     * one.
     */
    public void setDatas(List<DATA> datas) {
        this.datas = datas;
    }
}
