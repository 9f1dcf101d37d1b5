/*
 * Maps a JSON response holding ResponseCode, ResponseMessage and a DATA array into Java objects
 * through Gson. Each @SerializedName names the JSON key that fills the field below it. Each
 * element of the array becomes a DATA holding a VIDEO_ID, VIDEO_TITLE, VIDEO_DESCRIPTION,
 * VIDEO_URL and IMAGE value.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoEducation {
    @SerializedName("ResponseCode")

    public String ResponseCode;
    @SerializedName("ResponseMessage")

    public String ResponseMessage;
    /**
     * The key DATA fills the field datas. Without this annotation, Gson would look for a key named
     * datas instead.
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

    /**
     * Accepts only an ArrayList, though the field and the getter use List. A caller holding
     * another List type must copy it into an ArrayList first.
     */
    public void setDatas(ArrayList<DATA> datas) {
        this.datas = datas;
    }

    /**
     * DATA is a non-static inner class, so each instance is tied to an enclosing VideoEducation.
     * Code outside the class must create one as outer.new DATA().
     */
    public class DATA {
        @SerializedName("Row")

        public String row;
        @SerializedName("VIDEO_ID")

        public String videoId;
        /**
         * The JSON key VIDEO_TITLE fills videotitile, and the accessors keep that spelling.
         */
        @SerializedName("VIDEO_TITLE")

        public String videotitile;
        @SerializedName("VIDEO_DESCRIPTION")

        public String videoDescription;
        @SerializedName("VIDEO_URL")

        public String videoUrl;
        @SerializedName("IMAGE")

        public String image;

        public String getRow() {
            return row;
        }

        public void setRow(String row) {
            this.row = row;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideotitile() {
            return videotitile;
        }

        public void setVideotitile(String videotitile) {
            this.videotitile = videotitile;
        }

        public String getVideoDescription() {
            return videoDescription;
        }

        public void setVideoDescription(String videoDescription) {
            this.videoDescription = videoDescription;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
