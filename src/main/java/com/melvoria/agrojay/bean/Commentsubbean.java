/*
 * Holds one entry of the list nested in CommentOfcomment. It has the same author, date and id
 * fields as that class, plus its own FDCC_ID and FDCC_DESCRIPTION, all as public Strings with
 * plain accessors.
 */
package com.melvoria.agrojay.bean;

public class Commentsubbean {
    /**
     * FD_ID, FDC_ID and CROP_ID share their names with fields of CommentOfcomment, but nothing
     * ties them to the containing object. The code that builds the list must set them to match the
     * comment that holds it.
     */
    public String FULL_NAME,REG_DATE,MOBILE_NO,PROFILE_PHOTO,FDCC_DESCRIPTION,USER_ID,FD_IMAGE, CROP_ID, FD_ID, FDC_ID, FDCC_ID;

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
     * FDCC_DESCRIPTION carries this entry's text. It is named differently from the FDC_DESCRIPTION
     * field in CommentOfcomment, so generic copying by field name would miss it.
     */
    public String getFDCC_DESCRIPTION() {
        return FDCC_DESCRIPTION;
    }

    public void setFDCC_DESCRIPTION(String FDCC_DESCRIPTION) {
        this.FDCC_DESCRIPTION = FDCC_DESCRIPTION;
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

    public void setFDC_ID(String FDC_ID) {
        this.FDC_ID = FDC_ID;
    }

    /**
     * FDCC_ID has no counterpart in CommentOfcomment; it is the one id this class carries beyond
     * the containing comment's set.
     */
    public String getFDCC_ID() {
        return FDCC_ID;
    }

    public void setFDCC_ID(String FDCC_ID) {
        this.FDCC_ID = FDCC_ID;
    }
}
