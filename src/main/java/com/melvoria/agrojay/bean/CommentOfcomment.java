/*
 * Represents one comment with author name, phone, photo, text, date and ids for crop, FD and FDC,
 * plus a list of Commentsubbean entries nested under it. The two classes share most field names.
 * Each nested entry also carries an FDC_ID that can be compared with this comment's FDC_ID to
 * group entries under it.
 */
package com.melvoria.agrojay.bean;

import java.util.ArrayList;

public class CommentOfcomment {

    public String FULL_NAME,REG_DATE,MOBILE_NO,PROFILE_PHOTO,FDC_DESCRIPTION,USER_ID,FD_IMAGE,CROP_ID,FD_ID,FDC_ID;
    /**
     * The list starts as null, not empty, so callers must check for null before iterating or
     * calling size.
     */
    public ArrayList<Commentsubbean> commentsubbeanArrayList;

    /**
     * Returns the stored list itself, not a copy, so adding to the returned list changes this
     * object's nested entries.
     */
    public ArrayList<Commentsubbean> getCommentsubbeanArrayList() {
        return commentsubbeanArrayList;
    }

    public void setCommentsubbeanArrayList(ArrayList<Commentsubbean> commentsubbeanArrayList) {
        // Stores the given list reference, so later changes made through the caller's reference
        // also show up here.
        this.commentsubbeanArrayList = commentsubbeanArrayList;
    }

    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getMOBILE_NO() {
        return MOBILE_NO;
    }

    public void setMOBILE_NO(String MOBILE_NO) {
        this.MOBILE_NO = MOBILE_NO;
    }

    public String getPROFILE_PHOTO() {
        return PROFILE_PHOTO;
    }

    public void setPROFILE_PHOTO(String PROFILE_PHOTO) {
        this.PROFILE_PHOTO = PROFILE_PHOTO;
    }

    /**
     * The text field here is FDC_DESCRIPTION, while Commentsubbean's counterpart is
     * FDCC_DESCRIPTION. Code copying between the two classes must map that field by hand.
     */
    public String getFDC_DESCRIPTION() {
        return FDC_DESCRIPTION;
    }

    public void setFDC_DESCRIPTION(String FDC_DESCRIPTION) {
        this.FDC_DESCRIPTION = FDC_DESCRIPTION;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getFD_IMAGE() {
        return FD_IMAGE;
    }

    public void setFD_IMAGE(String FD_IMAGE) {
        this.FD_IMAGE = FD_IMAGE;
    }

    public String getCROP_ID() {
        return CROP_ID;
    }

    public void setCROP_ID(String CROP_ID) {
        this.CROP_ID = CROP_ID;
    }

    public String getFD_ID() {
        return FD_ID;
    }

    public void setFD_ID(String FD_ID) {
        this.FD_ID = FD_ID;
    }

    public String getFDC_ID() {
        return FDC_ID;
    }

    /**
     * FDC_ID is a String, so matching it against a nested entry's FDC_ID must use equals.
     */
    public void setFDC_ID(String FDC_ID) {
        this.FDC_ID = FDC_ID;
    }
}
