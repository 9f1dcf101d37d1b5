/*
 * Models a JSON response with a response code, a message, a single ID value and a DATA list of
 * report entries, each holding a title, an image value and a registration date. Gson's
 * SerializedName annotations bind fields to keys, and the getters and setters only read or assign
 * the public fields.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReportImage implements Serializable {

    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    /**
     * ID sits on the response itself, not on each entry, so entries in `datas` carry no identifier
     * of their own.
     */
    @SerializedName("ID")
    public String ID;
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

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Returns the field's own list reference, or null when DATA was absent.
     */
    public List<DATA> getDatas() {
        return datas;
    }

    public void setDatas(List<DATA> datas) {
        this.datas = datas;
    }

    public class DATA {

        @SerializedName("TITLE")
        public String TITLE;
        @SerializedName("REPORT_IMAGE")
        public String REPORT_IMAGE;
        @SerializedName("REG_DATE")
        public String REG_DATE;

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getREPORT_IMAGE() {
            return REPORT_IMAGE;
        }

        public void setREPORT_IMAGE(String REPORT_IMAGE) {
            this.REPORT_IMAGE = REPORT_IMAGE;
        }

        public String getREG_DATE() {
            return REG_DATE;
        }

        public void setREG_DATE(String REG_DATE) {
            this.REG_DATE = REG_DATE;
        }
    }
}
