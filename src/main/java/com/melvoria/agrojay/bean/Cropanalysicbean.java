/*
 * Holds one row of crop figures as five public String fields with direct getters and setters; no
 * value is parsed, computed or checked.
 */
package com.melvoria.agrojay.bean;

public class Cropanalysicbean {

    public String Row;
    public String PLOT_CNT;
    public String CROP_NAME;
    /**
     * Kept as text, and nothing here parses it, so its format is whatever was set.
     */
    public String PRUNING_DATE;



    /**
     * Holds only the value it is given; nothing here derives it from PLOT_CNT, so the two can
     * disagree if they are set separately.
     */
    public String PLOT_CNT_PERCENT;

    public String getPLOT_CNT_PERCENT() {
        return PLOT_CNT_PERCENT;
    }

    public void setPLOT_CNT_PERCENT(String PLOT_CNT_PERCENT) {
        this.PLOT_CNT_PERCENT = PLOT_CNT_PERCENT;
    }



    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getPLOT_CNT() {
        return PLOT_CNT;
    }

    public void setPLOT_CNT(String PLOT_CNT) {
        this.PLOT_CNT = PLOT_CNT;
    }

    public String getCROP_NAME() {
        return CROP_NAME;
    }

    public void setCROP_NAME(String CROP_NAME) {
        this.CROP_NAME = CROP_NAME;
    }

    public String getPRUNING_DATE() {
        return PRUNING_DATE;
    }

    public void setPRUNING_DATE(String PRUNING_DATE) {
        this.PRUNING_DATE = PRUNING_DATE;
    }



}
