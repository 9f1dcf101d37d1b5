/*
 * Holds three text values, an L_ID, an L_NAME and a STATUS, in fields whose names carry a string
 * prefix that the accessors repeat, as in getStringL_ID.
 */
package com.melvoria.agrojay.bean;

public class Landrulemainlistbean {

    public String stringL_NAME;


    public String stringSTATUS;
    public String stringL_ID;

    public String getStringL_ID() {
        return stringL_ID;
    }

    public void setStringL_ID(String stringL_ID) {
        this.stringL_ID = stringL_ID;
    }

    public String getStringL_NAME() {
        return stringL_NAME;
    }

    public void setStringL_NAME(String stringL_NAME) {
        this.stringL_NAME = stringL_NAME;
    }

    public String getStringSTATUS() {
        return stringSTATUS;
    }

    public void setStringSTATUS(String stringSTATUS) {
        this.stringSTATUS = stringSTATUS;
    }


}
