/*
 * Models a taluka list response parsed with Gson: a wrapper with a response code, a message and a
 * DATA list, each entry holding a row value, taluka id, district id and taluka name as text. Both
 * classes implement Serializable, and a JSON key that is missing leaves the matching field null.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Taluka implements Serializable {

    @SerializedName("DATA")
    public List<DATA> datas;
    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;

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
     * Inner and non-static, so an entry made through an enclosing Taluka holds a reference to it,
     * and serializing such an entry also writes that Taluka.
     */
    public class DATA implements Serializable {
        @SerializedName("Row")

        public String Row;
        @SerializedName("TALUKA_ID")

        public String TALUKA_ID;
        /**
         * DISTRICT_ID is the only link to a district here, and filtering talukas by district means
         * comparing this string exactly, so "07" and "7" do not match.
         */
        @SerializedName("DISTRICT_ID")

        public String DISTRICT_ID;
        @SerializedName("TALUKA_NAME")

        public String TALUKA_NAME;

        public String getRow() {
            return Row;
        }

        public void setRow(String row) {
            Row = row;
        }

        public String getTALUKA_ID() {
            return TALUKA_ID;
        }

        public void setTALUKA_ID(String TALUKA_ID) {
            this.TALUKA_ID = TALUKA_ID;
        }

        public String getDISTRICT_ID() {
            return DISTRICT_ID;
        }

        public void setDISTRICT_ID(String DISTRICT_ID) {
            this.DISTRICT_ID = DISTRICT_ID;
        }

        public String getTALUKA_NAME() {
            return TALUKA_NAME;
        }

        public void setTALUKA_NAME(String TALUKA_NAME) {
            this.TALUKA_NAME = TALUKA_NAME;
        }
    }
}
