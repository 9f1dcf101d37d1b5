/*
 * Holds one offer record as eight public String fields with pass-through getters and setters; the
 * start and end dates are stored as unparsed text, so no date ordering or range check happens
 * here.
 */
package com.melvoria.agrojay.bean;

public class RewardsOffersModel {

    public String OFFER_LINK;
    public String Row;
    public String OFFER_ID;
    public String OFFER_TITLE;
    /**
     * Both date fields accept any string, including null or an end earlier than the start; code
     * that filters offers by date must parse and check them itself.
     */
    public String OFFER_START_DATE;
    public String OFFER_END_DATE;
    public String OFFER_TAC;
    public String OFFER_IMG;

    public String getOFFER_LINK() {
        return OFFER_LINK;
    }

    public void setOFFER_LINK(String OFFER_LINK) {
        this.OFFER_LINK = OFFER_LINK;
    }

    public String getRow() {
        return Row;
    }

    /**
     * Assigns the unqualified field Row, which works only because the parameter is spelled row in
     * lower case.
     */
    public void setRow(String row) {
        Row = row;
    }

    public String getOFFER_ID() {
        return OFFER_ID;
    }

    public void setOFFER_ID(String OFFER_ID) {
        this.OFFER_ID = OFFER_ID;
    }

    public String getOFFER_TITLE() {
        return OFFER_TITLE;
    }

    public void setOFFER_TITLE(String OFFER_TITLE) {
        this.OFFER_TITLE = OFFER_TITLE;
    }

    public String getOFFER_START_DATE() {
        return OFFER_START_DATE;
    }

    public void setOFFER_START_DATE(String OFFER_START_DATE) {
        this.OFFER_START_DATE = OFFER_START_DATE;
    }

    public String getOFFER_END_DATE() {
        return OFFER_END_DATE;
    }

    public void setOFFER_END_DATE(String OFFER_END_DATE) {
        this.OFFER_END_DATE = OFFER_END_DATE;
    }

    public String getOFFER_TAC() {
        return OFFER_TAC;
    }

    public void setOFFER_TAC(String OFFER_TAC) {
        this.OFFER_TAC = OFFER_TAC;
    }

    public String getOFFER_IMG() {
        return OFFER_IMG;
    }

    public void setOFFER_IMG(String OFFER_IMG) {
        this.OFFER_IMG = OFFER_IMG;
    }
}
