/*
 * Holds one gift record as eleven public String fields, each paired with a plain getter and setter
 * that neither validate nor convert. Numeric-looking values such as price, level and required
 * points stay text, so any comparison or arithmetic must parse them first and handle null or
 * non-numeric input itself.
 */
package com.melvoria.agrojay.bean;

public class RewardsGiftsModel {

    public String Row;
    public String GIFT_ID;
    public String GIFT_TITLE;
    public String GIFT_LEVEL;
    public String CONSULTANT_ID;
    public String GIFT_PRICE;
    public String GIFT_TAC;
    public String GIFT_IMG;
    public String GIFT_STATUS;
    /**
     * Kept as a String like the rest, so comparing two points values as text orders them by
     * character: "90".compareTo("100") is positive, and "90" sorts after "100".
     */
    public String REQUIRED_POINTS;
    public String SPONSOR_NAME;

    public String getRow() {
        return Row;
    }

    /**
     * The assignment targets the unqualified field Row, which works only because the parameter is
     * spelled row in lower case; renaming the parameter to Row would make the setter assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setRow(String row) {
        Row = row;
    }

    public String getGIFT_ID() {
        return GIFT_ID;
    }

    public void setGIFT_ID(String GIFT_ID) {
        this.GIFT_ID = GIFT_ID;
    }

    public String getGIFT_TITLE() {
        return GIFT_TITLE;
    }

    public void setGIFT_TITLE(String GIFT_TITLE) {
        this.GIFT_TITLE = GIFT_TITLE;
    }

    public String getGIFT_LEVEL() {
        return GIFT_LEVEL;
    }

    public void setGIFT_LEVEL(String GIFT_LEVEL) {
        this.GIFT_LEVEL = GIFT_LEVEL;
    }

    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    public String getGIFT_PRICE() {
        return GIFT_PRICE;
    }

    public void setGIFT_PRICE(String GIFT_PRICE) {
        this.GIFT_PRICE = GIFT_PRICE;
    }

    public String getGIFT_TAC() {
        return GIFT_TAC;
    }

    public void setGIFT_TAC(String GIFT_TAC) {
        this.GIFT_TAC = GIFT_TAC;
    }

    public String getGIFT_IMG() {
        return GIFT_IMG;
    }

    public void setGIFT_IMG(String GIFT_IMG) {
        this.GIFT_IMG = GIFT_IMG;
    }

    public String getGIFT_STATUS() {
        return GIFT_STATUS;
    }

    public void setGIFT_STATUS(String GIFT_STATUS) {
        this.GIFT_STATUS = GIFT_STATUS;
    }

    public String getREQUIRED_POINTS() {
        return REQUIRED_POINTS;
    }

    public void setREQUIRED_POINTS(String REQUIRED_POINTS) {
        this.REQUIRED_POINTS = REQUIRED_POINTS;
    }

    public String getSPONSOR_NAME() {
        return SPONSOR_NAME;
    }

    public void setSPONSOR_NAME(String SPONSOR_NAME) {
        this.SPONSOR_NAME = SPONSOR_NAME;
    }
}
