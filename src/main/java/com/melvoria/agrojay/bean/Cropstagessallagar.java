/*
 * Holds one crop-stage record with description, selection, stage id, stage name and crop id, all
 * as public String fields with direct accessors.
 */
package com.melvoria.agrojay.bean;

public class Cropstagessallagar {

    public String CS_DESC;
    /**
     * A String like every other field here, so any test of it has to compare text rather than a
     * boolean.
     */
    public String SELECTED_CS;
    public String CS_ID;
    public String CS_NAME;
    public String CROP_ID;

    public String getCS_DESC() {
        return CS_DESC;
    }

    public void setCS_DESC(String CS_DESC) {
        this.CS_DESC = CS_DESC;
    }

    public String getSELECTED_CS() {
        return SELECTED_CS;
    }

    public void setSELECTED_CS(String SELECTED_CS) {
        this.SELECTED_CS = SELECTED_CS;
    }

    public String getCS_ID() {
        return CS_ID;
    }

    public void setCS_ID(String CS_ID) {
        this.CS_ID = CS_ID;
    }

    public String getCS_NAME() {
        return CS_NAME;
    }

    public void setCS_NAME(String CS_NAME) {
        this.CS_NAME = CS_NAME;
    }

    public String getCROP_ID() {
        return CROP_ID;
    }

    public void setCROP_ID(String CROP_ID) {
        this.CROP_ID = CROP_ID;
    }



}
