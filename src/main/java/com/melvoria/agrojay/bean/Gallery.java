/*
 * Holds one gallery response read through Gson's SerializedName keys: a response code and message
 * plus a list of DATA entries, each with a description, row, id, title and image string. The
 * getters and setters only read and write the public fields, so callers may use either.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Gallery implements Serializable {

@SerializedName("ResponseCode")
public String ResponseCode;
@SerializedName("ResponseMessage")
public String ResponseMessage;
/**
 * Has no initializer, so this list stays null until set or filled from the DATA key.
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

/**
 * Non-static inner class, so creating one in code needs an enclosing Gallery instance, as in
 * gallery.new DATA().
 */
public class DATA {

@SerializedName("G_DESCRIPTION")
public String G_DESCRIPTION;
@SerializedName("Row")
public String row;
/**
 * The annotations, not the Java field names, decide which key fills which field; GALLERY_ID fills
 * gallaryId.
 */
@SerializedName("GALLERY_ID")
public String gallaryId;
@SerializedName("GALLERY_TITLE")
public String gallarytitile;
@SerializedName("IMAGE")
public String image;

public String getG_DESCRIPTION() {
return G_DESCRIPTION;
}

public void setG_DESCRIPTION(String G_DESCRIPTION) {
this.G_DESCRIPTION = G_DESCRIPTION;
}

public String getRow() {
return row;
}

public void setRow(String row) {
this.row = row;
}

public String getGallaryId() {
return gallaryId;
}

public void setGallaryId(String gallaryId) {
this.gallaryId = gallaryId;
}

public String getGallarytitile() {
return gallarytitile;
}

public void setGallarytitile(String gallarytitile) {
this.gallarytitile = gallarytitile;
}

public String getImage() {
return image;
}

public void setImage(String image) {
this.image = image;
}

}

}
