/*
 * Models a crop-group response for Gson. The outer object takes ResponseCode, ResponseMessage and
 * the DATA array, and each element of that array becomes one inner DATA with a group id, name,
 * image, short note, crop image and row. The JSON keys are fixed by the @SerializedName
 * annotations, so renaming a Java field is safe but changing an annotation value breaks the
 * mapping. Keys absent from the JSON leave their fields null. Both classes implement Serializable.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CropGroup implements Serializable {


    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    /**
     * Null when DATA is absent from the JSON and an empty list when DATA is an empty array.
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
     * A non-static inner class, so each instance is tied to an enclosing CropGroup. Its fields are
     * public, so code can set them without the accessors.
     */
    public class DATA implements Serializable {

        @SerializedName("CROPGROUP_ID")
        public String cropGroupId;


        /**
         * The CROPGROUP_NAME key fills the field Croptitile, which getCroptitile and setCroptitile
         * expose under that spelling.
         */
        @SerializedName("CROPGROUP_NAME")
        public String Croptitile;
        @SerializedName("IMAGE")
        public String image;
        @SerializedName("Row")
        public String row;

        public String getSHORT_NOTE() {
            return SHORT_NOTE;
        }

        public void setSHORT_NOTE(String SHORT_NOTE) {
            this.SHORT_NOTE = SHORT_NOTE;
        }

        /**
         * Declared after its accessors; Gson fills it from the SHORT_NOTE key, and it stays null
         * when that key is missing.
         */
        @SerializedName("SHORT_NOTE")
        public String SHORT_NOTE;

        public String getCROP_IMAGE() {
            return CROP_IMAGE;
        }

        public void setCROP_IMAGE(String CROP_IMAGE) {
            this.CROP_IMAGE = CROP_IMAGE;
        }

        /**
         * IMAGE and CROP_IMAGE are separate keys with separate fields, and each is filled only
         * from its own key, so one never falls back to the other.
         */
        @SerializedName("CROP_IMAGE")
        public String CROP_IMAGE;




        public String getRow() {
            return row;
        }

        public void setRow(String row) {
            this.row = row;
        }

        public String getCropGroupId() {
            return cropGroupId;
        }

        public void setCropGroupId(String cropGroupId) {
            this.cropGroupId = cropGroupId;
        }

        public String getCroptitile() {
            return Croptitile;
        }

        public void setCroptitile(String croptitile) {
            Croptitile = croptitile;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }


    }
}
