/*
 * Holds four public text fields, NAME, ICON, COUNT and STATUS, each reachable directly or through
 * its matching getter and setter.
 */
package com.melvoria.agrojay.bean;

public class LabBuisnessModel
{

    public String NAME;
    public String ICON;
    /**
     * COUNT is text like the other fields, so callers must parse it and allow for null.
     */
    public String COUNT;
    public String STATUS;



    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getICON() {
        return ICON;
    }

    public void setICON(String ICON) {
        this.ICON = ICON;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

}
