/*
 * Holds one entry keyed by ATVV_ID with its ATVV_TITLE, ATVV_URL, ATVV_DESC, ATVV_AUTHOR and
 * TOTAL_WATCH, all public strings read and written through matching getters and setters. A new
 * instance has every field null.
 */
package com.melvoria.agrojay.bean;

public class VideoListModel {

    public String Row;
    public String ATVV_ID;
    public String ATVV_TITLE;
    public String ATVV_URL;
    public String ATVV_DESC;
    public String ATVV_AUTHOR;
    /**
     * TOTAL_WATCH is text, so adding to it needs parsing first. For example, "41" plus 1 joined as
     * strings gives "411" rather than 42.
     */
    public String TOTAL_WATCH;

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getATVV_ID() {
        return ATVV_ID;
    }

    public void setATVV_ID(String ATVV_ID) {
        this.ATVV_ID = ATVV_ID;
    }

    public String getATVV_TITLE() {
        return ATVV_TITLE;
    }

    public void setATVV_TITLE(String ATVV_TITLE) {
        this.ATVV_TITLE = ATVV_TITLE;
    }

    public String getATVV_URL() {
        return ATVV_URL;
    }

    public void setATVV_URL(String ATVV_URL) {
        this.ATVV_URL = ATVV_URL;
    }

    public String getATVV_DESC() {
        return ATVV_DESC;
    }

    public void setATVV_DESC(String ATVV_DESC) {
        this.ATVV_DESC = ATVV_DESC;
    }

    public String getATVV_AUTHOR() {
        return ATVV_AUTHOR;
    }

    public void setATVV_AUTHOR(String ATVV_AUTHOR) {
        this.ATVV_AUTHOR = ATVV_AUTHOR;
    }

    public String getTOTAL_WATCH() {
        return TOTAL_WATCH;
    }

    public void setTOTAL_WATCH(String TOTAL_WATCH) {
        this.TOTAL_WATCH = TOTAL_WATCH;
    }
}
