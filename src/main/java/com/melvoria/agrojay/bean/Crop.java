/*
 * Models a crop-list response for Gson. The outer object carries ResponseCode, ResponseMessage and
 * a DATA array, and each element of that array becomes one inner DATA holding a crop's name, id,
 * image, group id and row. Each @SerializedName key must match the JSON key exactly, because the
 * Java field names differ from the keys. A key missing from the JSON leaves its field null. Both
 * classes implement Serializable, so they can be written with Java serialization.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Crop implements Serializable {


    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    /**
     * Stays null when the JSON has no DATA key, while an empty JSON array gives an empty list, so
     * callers need to check for both.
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
     * A non-static inner class, so by Java's rules every DATA instance holds a reference to an
     * enclosing Crop.
     */
    public class DATA implements Serializable {


        @SerializedName("CROP_NAME")
        public String CropName;

        @SerializedName("CROP_ID")
        public String cropId;

        @SerializedName("CROP_IMAGE")
        public String image;

        @SerializedName("CROPGROUP_ID")
        public String CROPGROUP_ID;

        public String getRow() {
            return row;
        }

        public void setRow(String row) {
            this.row = row;
        }


        /**
         * Declared after its own accessors; Gson maps fields by key, so where a field is declared
         * does not change how it is filled.
         */
        @SerializedName("Row")
        public String row;

        public String getCropId() {
            return cropId;
        }

        public void setCropId(String cropId) {
            this.cropId = cropId;
        }

        public String getCropName() {
            return CropName;
        }

        public void setCropName(String cropName) {
            CropName = cropName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCROPGROUP_ID() {
            return CROPGROUP_ID;
        }

        public void setCROPGROUP_ID(String cropgroupId) {
            CROPGROUP_ID = cropgroupId;
        }
    }

}
