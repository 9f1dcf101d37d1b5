/*
 * Models a crop-stage response for Gson. ResponseCode and ResponseMessage map to their own keys,
 * and each element of the DATA array becomes an inner DATA in stagesData. The keys are fixed by
 * @SerializedName, and a key the JSON lacks leaves its field null. Both classes implement
 * Serializable.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CropStages implements  Serializable {
    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;

    /**
     * Null when the JSON has no DATA key and empty when DATA is an empty array, so both cases need
     * a check before iterating.
     */
    @SerializedName("DATA")
    public List<DATA> stagesData;

    /**
     * Gives Gson and callers a no-argument constructor; every field starts out null.
     */
    public CropStages(){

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

    public List<DATA> getStagesData() {
        return stagesData;
    }

    public void setStagesData(List<DATA> stagesData) {
        this.stagesData = stagesData;
    }

    /**
     * Maps CS_ID into csId and CS_NAME into csName, while CROP_ID keeps the name of its key. As a
     * non-static inner class, each instance refers to an enclosing CropStages.
     */
    public class DATA implements Serializable {

        @SerializedName("CS_ID")
        public String csId;
        @SerializedName("CS_NAME")
        public String csName;
        @SerializedName("CROP_ID")
        public String CROP_ID;

        public String getCROP_ID() {
            return CROP_ID;
        }

        public void setCROP_ID(String CROP_ID) {
            this.CROP_ID = CROP_ID;
        }

        public String getCsId() {
            return csId;
        }
        public void setCsId(String csId) {
            this.csId = csId;
        }
        public String getCsName() {
            return csName;
        }
        public void setCsName(String csName) {
            this.csName = csName;
        }
    }

}
