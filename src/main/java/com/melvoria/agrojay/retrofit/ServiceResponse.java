package com.melvoria.agrojay.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * The plain reply of a write or an upload: the code and message, the ID of what was stored (for an
 * upload, the stored image's reference) and, where a call has one, a DATA text.
 */
public class ServiceResponse {

    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    @SerializedName("ID")
    public String ID;
    @SerializedName("DATA")
    public String DATA;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public String getID() {
        return ID;
    }

    public String getDATA() {
        return DATA;
    }
}
