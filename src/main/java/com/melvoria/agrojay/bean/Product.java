/*
 * Models a JSON response that carries a response code, a message and a list of product records
 * under the DATA key, with Gson's SerializedName annotations tying each field to its key. The
 * outer object and each nested DATA entry are plain holders: public fields plus getters and
 * setters that read or assign them directly. Any key missing from the JSON leaves its field null,
 * and a missing DATA key leaves the list null rather than empty, so readers should check before
 * iterating.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

    /**
     * ResponseCode and ResponseMessage are strings, so any status check is a string comparison
     * made by the caller.
     */
    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    /**
     * The Java field is `datas` and the JSON key is DATA, and only the annotation links them.
     * Renaming the field is harmless, but changing the annotation stops the list from being
     * filled.
     */
    @SerializedName("DATA")
    public List<DATA> datas;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    /**
     * Returns the same list object held in the field, so changes a caller makes to it show up in
     * this response.
     */
    public List<DATA> getDatas() {
        return datas;
    }

    public void setDatas(List<DATA> datas) {
        this.datas = datas;
    }

    /**
     * DATA is a non-static inner class, so each instance belongs to an enclosing Product instance.
     * Every product attribute, including price and availability, is kept as a string.
     */
    public class DATA {

        @SerializedName("PRODUCT_ID")
        public String PRODUCT_ID;
        @SerializedName("PRODUCT_NAME")
        public String PRODUCT_NAME;
        @SerializedName("PRODUCT_DESC")
        public String PRODUCT_DESC;
        @SerializedName("PRODUCT_IMAGE")
        public String PRODUCT_IMAGE;
        @SerializedName("PRODUCT_PRICE")
        public String PRODUCT_PRICE;
        @SerializedName("PRODUCT_COMPANY")
        public String PRODUCT_COMPANY;
        @SerializedName("PRODUCT_BENIFITS")
        public String PRODUCT_BENIFITS;
        @SerializedName("PRODUCT_AVAILABLE")
        public String PRODUCT_AVAILABLE;
        @SerializedName("PRODUCT_USES")
        public String PRODUCT_USES;
        @SerializedName("DISEASE_ID")
        public String DISEASE_ID;
        @SerializedName("CONTACT")
        public String CONTACT;

        /**
         * Row is annotated like the other fields, so it is filled from a Row key in each element
         * when that key is present.
         */
        @SerializedName("Row")
        public String Row;

        public String getRow() {
            return Row;
        }

        public void setRow(String row) {
            Row = row;
        }

        public String getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(String PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public String getPRODUCT_DESC() {
            return PRODUCT_DESC;
        }

        public void setPRODUCT_DESC(String PRODUCT_DESC) {
            this.PRODUCT_DESC = PRODUCT_DESC;
        }

        public String getPRODUCT_IMAGE() {
            return PRODUCT_IMAGE;
        }

        public void setPRODUCT_IMAGE(String PRODUCT_IMAGE) {
            this.PRODUCT_IMAGE = PRODUCT_IMAGE;
        }

        public String getPRODUCT_PRICE() {
            return PRODUCT_PRICE;
        }

        public void setPRODUCT_PRICE(String PRODUCT_PRICE) {
            this.PRODUCT_PRICE = PRODUCT_PRICE;
        }

        public String getPRODUCT_COMPANY() {
            return PRODUCT_COMPANY;
        }

        public void setPRODUCT_COMPANY(String PRODUCT_COMPANY) {
            this.PRODUCT_COMPANY = PRODUCT_COMPANY;
        }

        public String getPRODUCT_BENIFITS() {
            return PRODUCT_BENIFITS;
        }

        public void setPRODUCT_BENIFITS(String PRODUCT_BENIFITS) {
            this.PRODUCT_BENIFITS = PRODUCT_BENIFITS;
        }

        public String getPRODUCT_AVAILABLE() {
            return PRODUCT_AVAILABLE;
        }

        public void setPRODUCT_AVAILABLE(String PRODUCT_AVAILABLE) {
            this.PRODUCT_AVAILABLE = PRODUCT_AVAILABLE;
        }

        public String getPRODUCT_USES() {
            return PRODUCT_USES;
        }

        public void setPRODUCT_USES(String PRODUCT_USES) {
            this.PRODUCT_USES = PRODUCT_USES;
        }

        public String getDISEASE_ID() {
            return DISEASE_ID;
        }

        public void setDISEASE_ID(String DISEASE_ID) {
            this.DISEASE_ID = DISEASE_ID;
        }

        public String getCONTACT() {
            return CONTACT;
        }

        public void setCONTACT(String CONTACT) {
            this.CONTACT = CONTACT;
        }
    }
}
