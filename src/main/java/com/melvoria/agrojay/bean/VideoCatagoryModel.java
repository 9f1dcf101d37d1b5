/*
 * Describes one entry identified by ATV_ID, with its ATV_NAME, ATV_IMAGE and VIDEO_CNT. Each value
 * is a public string behind a plain getter and setter pair.
 */
package com.melvoria.agrojay.bean;

public class VideoCatagoryModel {

    public String Row;
    public String ATV_ID;
    public String ATV_NAME;
    public String ATV_IMAGE;
    /**
     * VIDEO_CNT is stored as text, so comparing two counts as strings puts "10" before "9".
     */
    public String VIDEO_CNT;

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getATV_ID() {
        return ATV_ID;
    }

    public void setATV_ID(String ATV_ID) {
        this.ATV_ID = ATV_ID;
    }

    public String getATV_NAME() {
        return ATV_NAME;
    }

    public void setATV_NAME(String ATV_NAME) {
        this.ATV_NAME = ATV_NAME;
    }

    public String getATV_IMAGE() {
        return ATV_IMAGE;
    }

    public void setATV_IMAGE(String ATV_IMAGE) {
        this.ATV_IMAGE = ATV_IMAGE;
    }

    public String getVIDEO_CNT() {
        return VIDEO_CNT;
    }

    public void setVIDEO_CNT(String VIDEO_CNT) {
        this.VIDEO_CNT = VIDEO_CNT;
    }
}
