/*
 * Holds one crop-list row in five public String fields named in upper case, with accessors that
 * pass values, null included, through unchanged.
 */
package com.melvoria.agrojay.bean;

public class CropListBean {


    /**
     * Row starts with a capital R, so setRow can assign without this; its parameter row differs
     * from the field only by case.
     */
    public String Row;
    public String CROP_ID;
    public String CROP_NAME;
    public String CROP_IMAGE;
    public String CROPGROUP_ID;

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getCROP_ID() {
        return CROP_ID;
    }

    public void setCROP_ID(String CROP_ID) {
        this.CROP_ID = CROP_ID;
    }

    public String getCROP_NAME() {
        return CROP_NAME;
    }

    public void setCROP_NAME(String CROP_NAME) {
        this.CROP_NAME = CROP_NAME;
    }

    public String getCROP_IMAGE() {
        return CROP_IMAGE;
    }

    public void setCROP_IMAGE(String CROP_IMAGE) {
        this.CROP_IMAGE = CROP_IMAGE;
    }

    public String getCROPGROUP_ID() {
        return CROPGROUP_ID;
    }

    public void setCROPGROUP_ID(String CROPGROUP_ID) {
        this.CROPGROUP_ID = CROPGROUP_ID;
    }




}
