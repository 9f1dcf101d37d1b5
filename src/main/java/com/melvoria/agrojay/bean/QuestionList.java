/*
 * Models a JSON response whose DATA list holds questions, each with a row value, an id, question
 * text, an image and an answer, alongside a response code and message. Gson's SerializedName
 * annotations tie every field to its key. The getters and setters only read or assign the public
 * fields, and a key absent from the JSON leaves its field null.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionList implements Serializable {

    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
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

    /**
     * Non-static inner class, so each entry is tied to an enclosing QuestionList instance.
     */
    public class DATA {

        @SerializedName("Row")
        public String row;
        @SerializedName("QUESTION_ID")
        public String QUESTION_ID;
        @SerializedName("QUESTION")
        public String QUESTION;
        /**
         * The field `image` is filled from the QUESTION_IMAGE key and `row` from Row, so code
         * looking for members named like the keys finds none and should use getImage and getRow.
         */
        @SerializedName("QUESTION_IMAGE")
        public String image;
        @SerializedName("QUESTION_ANSWER")
        public String QUESTION_ANSWER;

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
    }
}
