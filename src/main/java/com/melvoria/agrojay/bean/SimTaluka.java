/*
 * Holds one taluka as four public String fields, set through the four-argument constructor or
 * through the setters after using the empty one.
 */
package com.melvoria.agrojay.bean;

public class SimTaluka {
    public String ROW;
    public String TalukaId;
    public String DISRTICTID;
    public String TALUKANAME;

    public SimTaluka(){

    }

    /**
     * Argument order is row, taluka id, district id, name; all are Strings, so a swap compiles and
     * stores values in the wrong fields.
     */
    public SimTaluka( String ROW,String TalukaId, String DISRTICTID, String TALUKANAME )
    {
        super();
        this.ROW=ROW;
        this.TalukaId = TalukaId;
        this.DISRTICTID = DISRTICTID;
        this.TALUKANAME = TALUKANAME;
    }

    public String getROW() {
        return ROW;
    }

    public void setROW(String ROW) {
        this.ROW = ROW;
    }

    public String getTalukaId() {
        return TalukaId;
    }

    public void setTalukaId(String TalukaId) {
        this.TalukaId = TalukaId;
    }

    public String getDISRTICTID() {
        return DISRTICTID;
    }

    public void setDISRTICTID(String DISRTICTID) {
        this.DISRTICTID = DISRTICTID;
    }

    public String getTALUKANAME() {
        return TALUKANAME;
    }

    public void setTALUKANAME(String TALUKANAME) {
        this.TALUKANAME = TALUKANAME;
    }
}
