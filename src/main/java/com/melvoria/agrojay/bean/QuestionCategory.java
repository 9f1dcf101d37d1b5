/*
 * Models a JSON response with a code, a message and a list of question categories under DATA, each
 * entry holding a row value, an id, a name and an image. Gson's SerializedName annotations bind
 * each field to its key, and the getters and setters only read or assign the public fields.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionCategory implements Serializable {

    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    /**
     * Stays null when the response has no DATA key.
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

    public List<DATA> getDatas() {
        return datas;
    }

    public void setDatas(List<DATA> datas) {
        this.datas = datas;
    }

    public class DATA {

        /**
         * The Java names `row` and `image` differ from the JSON keys Row and QC_IMAGE. The
         * annotations carry the mapping, so the accessors are getRow and getImage rather than
         * names shaped like the keys.
         */
        @SerializedName("Row")
        public String row;
        @SerializedName("QC_ID")
        public String QC_ID;
        @SerializedName("QC_NAME")
        public String QC_NAME;
        @SerializedName("QC_IMAGE")
        public String image;

        public String getRow() {
            return row;
        }

        public void setRow(String row) {
            this.row = row;
        }

        public String getQC_ID() {
            return QC_ID;
        }

        public void setQC_ID(String QC_ID) {
            this.QC_ID = QC_ID;
        }

        public String getQC_NAME() {
            return QC_NAME;
        }

        public void setQC_NAME(String QC_NAME) {
            this.QC_NAME = QC_NAME;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
