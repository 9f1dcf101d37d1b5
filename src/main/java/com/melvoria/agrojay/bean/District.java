/*
 * Models a district response for Gson. The outer object maps ResponseCode, ResponseMessage and the
 * DATA array, and each element of that array becomes an inner DATA with a district id and name, a
 * country id and a state id. The @SerializedName values decide which JSON keys fill which fields,
 * and any key left out of the JSON leaves its field null. Only the outer class implements
 * Serializable.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class District implements Serializable {


    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    /**
     * Null when DATA is absent and empty when DATA is an empty array, so a caller filling a list
     * from it must handle both.
     */
    @SerializedName("DATA")
    public List<DATA> datas;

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
     * A non-static inner class, so each instance refers to an enclosing District; its fields are
     * public and can be set without the setters.
     */
    public class DATA {

        @SerializedName("DISTRICT_ID")
        public String DISTRICT_ID;

        @SerializedName("DISTRICT_NAME")
        public String DISTRICT_NAME;

        /**
         * COUNTRY_ID and STATE_ID are kept as the text received, and nothing here checks them
         * against any other record.
         */
        @SerializedName("COUNTRY_ID")
        public String COUNTRY_ID;

        @SerializedName("STATE_ID")
        public String STATE_ID;


        public String getDISTRICT_ID() {
            return DISTRICT_ID;
        }

        public void setDISTRICT_ID(String DISTRICT_ID) {
            this.DISTRICT_ID = DISTRICT_ID;
        }

        public String getDISTRICT_NAME() {
            return DISTRICT_NAME;
        }

        public void setDISTRICT_NAME(String DISTRICT_NAME) {
            this.DISTRICT_NAME = DISTRICT_NAME;
        }

        public String getCOUNTRY_ID() {
            return COUNTRY_ID;
        }

        public void setCOUNTRY_ID(String COUNTRY_ID) {
            this.COUNTRY_ID = COUNTRY_ID;
        }

        public String getSTATE_ID() {
            return STATE_ID;
        }

        public void setSTATE_ID(String STATE_ID) {
            this.STATE_ID = STATE_ID;
        }
    }
}
