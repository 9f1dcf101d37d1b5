/*
 * Holds a parsed response made of a code, a message and a list of DATA rows, with @SerializedName
 * tying each field to its JSON key so that Gson can fill it. A key missing from the input leaves
 * the matching field null, and a missing "DATA" leaves the list null rather than empty, so callers
 * must check for null before they iterate. Both classes are Serializable, so a whole response can
 * be passed on as one object.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyQuestion implements Serializable {
    @SerializedName("ResponseCode")
    public String ResponseCode;

    @SerializedName("ResponseMessage")
    public String ResponseMessage;

    /**
     * The field is named datas but reads and writes the key "DATA", so renaming the field leaves
     * the JSON mapping unchanged as long as this annotation stays.
     */
    @SerializedName("DATA")
    public List<DATA> datas;

    public MyQuestion() {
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

    public List<DATA> getDatas() {
        return datas;
    }

    public void setDatas(List<DATA> datas) {
        this.datas = datas;
    }

    /**
     * DATA is a non-static inner class, so each instance holds a hidden reference to a MyQuestion.
     * Code that builds one directly needs outer.new DATA(), and Java serialization of a DATA also
     * writes the enclosing MyQuestion.
     */
    public class DATA implements Serializable {

        /**
         * Several fields differ from their keys: QUESTION_ID reads "UQUESTION_ID", image reads
         * "UQUESTION_IMAGE" and row reads "Row", so {"UQUESTION_ID":"7"} ends up in QUESTION_ID.
         */
        @SerializedName("UQUESTION_ID")
        public String QUESTION_ID;

        @SerializedName("UQUESTION")
        public String QUESTION;

        @SerializedName("UQUESTION_ANSWER")
        public String QUESTION_ANSWER;

        @SerializedName("STATUS")
        public String STATUS;

        @SerializedName("UQUESTION_IMAGE")
        public String image;

        @SerializedName("REG_DATE")
        public String REG_DATE;

        @SerializedName("Row")
        public String row;

        public String getRow() {
            return row;
        }

        public void setRow(String row) {
            this.row = row;
        }

        public String getQUESTION_ID() {
            return QUESTION_ID;
        }

        public void setQUESTION_ID(String QUESTION_ID) {
            this.QUESTION_ID = QUESTION_ID;
        }

        public String getQUESTION() {
            return QUESTION;
        }

        public void setQUESTION(String QUESTION) {
            this.QUESTION = QUESTION;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getQUESTION_ANSWER() {
            return QUESTION_ANSWER;
        }

        public void setQUESTION_ANSWER(String QUESTION_ANSWER) {
            this.QUESTION_ANSWER = QUESTION_ANSWER;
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
    }
}
