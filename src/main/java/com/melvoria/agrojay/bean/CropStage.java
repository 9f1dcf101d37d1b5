/*
 * Represents one crop stage with public String fields CS_ID, CS_NAME and CROP_ID, filled either
 * all at once by the three-argument constructor or one at a time through setters after the empty
 * constructor.
 */
package com.melvoria.agrojay.bean;

public class CropStage {

    public String getCROP_ID() {
        return CROP_ID;
    }

    public void setCROP_ID(String CROP_ID) {
        this.CROP_ID = CROP_ID;
    }

    public String CROP_ID;
    public CropStage(){

    }

    /**
     * Argument order is CS_ID, CS_NAME, CROP_ID; all three are Strings, so swapped arguments still
     * compile.
     */
    public CropStage(String CS_ID,String CS_NAME,String CROP_ID){
        this.CS_ID = CS_ID;
        this.CS_NAME = CS_NAME;
        this.CROP_ID = CROP_ID;
    }

    public String CS_ID;
    public String CS_NAME;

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


}
