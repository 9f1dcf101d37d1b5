/*
 * Models a response parsed with Gson: a wrapper with a response code, a message and a list under
 * the DATA key, each list entry holding one schedule's id, title, message, image, days, PDF and
 * registration date as text. Gson fills fields by reflection, so the private ResponseCode and
 * ResponseMessage are populated as well as the public list, and any key missing from the JSON
 * leaves its field null.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Schedule {

    /**
     * Stays null when the JSON has no DATA key, so callers looping over getDatas must check for
     * that first.
     */
    @SerializedName("DATA")
    public ArrayList<DATA> datas;
    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;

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

    public ArrayList<DATA> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<DATA> datas) {
        this.datas = datas;
    }

    /**
     * A non-static inner class, so an instance built in Java code needs an enclosing Schedule,
     * written as outer.new DATA().
     */
    public class DATA {
        @SerializedName("Row")
        public String Row;

        /**
         * The annotation pins the JSON key, so renaming the Java field leaves parsing unchanged,
         * while editing the string would leave the field null after parsing.
         */
        @SerializedName("SCHEDULE_ID")

        public String SCHEDULE_ID;

        @SerializedName("SCHEDULE_TITLE")

        public String SCHEDULE_TITLE;

        @SerializedName("SCHEDULE_MESSAGE")
        public String SCHEDULE_MESSAGE;

        @SerializedName("SCHEDULE_IMAGE")
        public String SCHEDULE_IMAGE;

        /**
         * Kept as raw text; any day count or list of days must be parsed by the caller.
         */
        @SerializedName("SCHEDULE_DAYS")
        public String SCHEDULE_DAYS;


        @SerializedName("SCHEDULE_PDF")
        public String SCHEDULE_PDF;

        @SerializedName("REG_DATE")
        public String REG_DATE;

        public String getRow() {
            return Row;
        }

        public void setRow(String row) {
            Row = row;
        }

        public String getSCHEDULE_ID() {
            return SCHEDULE_ID;
        }

        public void setSCHEDULE_ID(String SCHEDULE_ID) {
            this.SCHEDULE_ID = SCHEDULE_ID;
        }

        public String getSCHEDULE_TITLE() {
            return SCHEDULE_TITLE;
        }

        public void setSCHEDULE_TITLE(String SCHEDULE_TITLE) {
            this.SCHEDULE_TITLE = SCHEDULE_TITLE;
        }

        public String getSCHEDULE_MESSAGE() {
            return SCHEDULE_MESSAGE;
        }

        public void setSCHEDULE_MESSAGE(String SCHEDULE_MESSAGE) {
            this.SCHEDULE_MESSAGE = SCHEDULE_MESSAGE;
        }

        public String getSCHEDULE_IMAGE() {
            return SCHEDULE_IMAGE;
        }

        public void setSCHEDULE_IMAGE(String SCHEDULE_IMAGE) {
            this.SCHEDULE_IMAGE = SCHEDULE_IMAGE;
        }

        public String getSCHEDULE_DAYS() {
            return SCHEDULE_DAYS;
        }

        public void setSCHEDULE_DAYS(String SCHEDULE_DAYS) {
            this.SCHEDULE_DAYS = SCHEDULE_DAYS;
        }

        public String getSCHEDULE_PDF() {
            return SCHEDULE_PDF;
        }

        public void setSCHEDULE_PDF(String SCHEDULE_PDF) {
            this.SCHEDULE_PDF = SCHEDULE_PDF;
        }

        public String getREG_DATE() {
            return REG_DATE;
        }

        public void setREG_DATE(String REG_DATE) {
            this.REG_DATE = REG_DATE;
        }
    }
}
