/*
 * Models a disease response for Gson. The outer object maps ResponseCode, ResponseMessage and the
 * DATA array, and each element of that array becomes an inner DATA. That inner object carries the
 * disease id, name, description, prevention and after-care text, two image values, a crop group
 * id, a crop id and a row. Every JSON key is fixed by @SerializedName, so the annotation values
 * must match the server keys exactly. A key missing from the JSON leaves its field null. The outer
 * class implements Serializable, while DATA does not declare it.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Disease implements Serializable {


    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    /**
     * Null when the JSON has no DATA key and an empty list when the array is empty.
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
     * A non-static inner class whose field names repeat their JSON keys, except that nothing
     * forces the two to stay alike; the annotations decide the mapping.
     */
    public class DATA {

        @SerializedName("DISEASE_ID")
        public String DISEASE_ID;

        @SerializedName("DISEASE_NAME")
        public String DISEASE_NAME;

        @SerializedName("DISEASE_DESC")
        public String DISEASE_DESC;

        @SerializedName("DISEASE_PREVENTION")
        public String DISEASE_PREVENTION;

        @SerializedName("DISEASE_AFTER")
        public String DISEASE_AFTER;

        /**
         * DISEASE_PIMAGE and DISEASE_AIMAGE come from separate keys, and neither is filled from
         * the other when one is missing.
         */
        @SerializedName("DISEASE_PIMAGE")
        public String DISEASE_PIMAGE;

        @SerializedName("DISEASE_AIMAGE")
        public String DISEASE_AIMAGE;

        /**
         * CROPGROUP_ID and CROP_ID are stored as given, and nothing here checks that they agree
         * with each other.
         */
        @SerializedName("CROPGROUP_ID")
        public String CROPGROUP_ID;

        @SerializedName("CROP_ID")
        public String CROP_ID;


        public String getRow() {
            return Row;
        }

        public void setRow(String row) {
            Row = row;
        }

        /**
         * Declared after its accessors; Gson fills it from the Row key whatever its position.
         */
        @SerializedName("Row")
        public String Row;

        public String getDISEASE_ID() {
            return DISEASE_ID;
        }

        public void setDISEASE_ID(String DISEASE_ID) {
            this.DISEASE_ID = DISEASE_ID;
        }

        public String getDISEASE_NAME() {
            return DISEASE_NAME;
        }

        public void setDISEASE_NAME(String DISEASE_NAME) {
            this.DISEASE_NAME = DISEASE_NAME;
        }

        public String getDISEASE_DESC() {
            return DISEASE_DESC;
        }

        public void setDISEASE_DESC(String DISEASE_DESC) {
            this.DISEASE_DESC = DISEASE_DESC;
        }

        public String getDISEASE_PREVENTION() {
            return DISEASE_PREVENTION;
        }

        public void setDISEASE_PREVENTION(String DISEASE_PREVENTION) {
            this.DISEASE_PREVENTION = DISEASE_PREVENTION;
        }

        public String getDISEASE_AFTER() {
            return DISEASE_AFTER;
        }

        public void setDISEASE_AFTER(String DISEASE_AFTER) {
            this.DISEASE_AFTER = DISEASE_AFTER;
        }

        public String getDISEASE_PIMAGE() {
            return DISEASE_PIMAGE;
        }

        public void setDISEASE_PIMAGE(String DISEASE_PIMAGE) {
            this.DISEASE_PIMAGE = DISEASE_PIMAGE;
        }

        public String getDISEASE_AIMAGE() {
            return DISEASE_AIMAGE;
        }

        public void setDISEASE_AIMAGE(String DISEASE_AIMAGE) {
            this.DISEASE_AIMAGE = DISEASE_AIMAGE;
        }

        public String getCROPGROUP_ID() {
            return CROPGROUP_ID;
        }

        public void setCROPGROUP_ID(String CROPGROUP_ID) {
            this.CROPGROUP_ID = CROPGROUP_ID;
        }

        public String getCROP_ID() {
            return CROP_ID;
        }

        public void setCROP_ID(String CROP_ID) {
            this.CROP_ID = CROP_ID;
        }

    }
}
