/*
 * Models a response envelope of a code, a message and a list of audio entries, mapped from JSON by
 * Gson through the @SerializedName keys. Each key string must match the incoming JSON name
 * exactly, while the Java field names may differ, as with audiotitile for AUDIO_TITLE. The list
 * holds DATA items, a non-static inner class, so code that builds them by hand needs an enclosing
 * instance, written outer.new DATA(...).
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AudioEducation {

@SerializedName("ResponseCode")
public String ResponseCode;
@SerializedName("ResponseMessage")
public String ResponseMessage;

@SerializedName("DATA")
public List<AudioEducation.DATA> datas;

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

public List<AudioEducation.DATA> getDatas() {
return datas;
}

public void setDatas(ArrayList<DATA>  datas) {
this.datas = datas;
}

/**
 * There is no no-argument constructor; the only one assigns all six fields in the order row, id,
 * title, description, URL, image, so swapping two String arguments compiles but stores the values
 * in the wrong fields.
 */
public class DATA {

    @SerializedName("Row")
    public String row;
    @SerializedName("AUDIO_ID")
    public String audioId;
    @SerializedName("AUDIO_TITLE")
    public String audiotitile;
    @SerializedName("AUDIO_DESCRIPTION")
    public String audioDescription;
    @SerializedName("AUDIO_URL")
    public String audioUrl;
    @SerializedName("IMAGE")
    public String image;

    public DATA(String row, String audioId, String audiotitile, String audioDescription, String audioUrl, String image) {
        this.row = row;
        this.audioId = audioId;
        this.audiotitile = audiotitile;
        this.audioDescription = audioDescription;
        this.audioUrl = audioUrl;
        this.image = image;
    }


    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudiotitile() {
        return audiotitile;
    }

    public void setAudiotitile(String audiotitile) {
        this.audiotitile = audiotitile;
    }

    public String getAudioDescription() {
        return audioDescription;
    }

    public void setAudioDescription(String audioDescription) {
        this.audioDescription = audioDescription;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
}
