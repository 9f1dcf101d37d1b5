/*
 * Holds one district as four public String fields, built either empty and filled through the
 * setters or all at once through the four-argument constructor.
 */
package com.melvoria.agrojay.bean;

public class SimDistrict {
    public String stringDISTRICT_ID;
    public String stringDISTRICT_NAME;
    public String stringCOUNTRY_ID;
    public String stringSTATE_ID;

    /**
     * Needed because declaring the four-argument constructor removes Java's implicit no-argument
     * one; code creating an empty instance relies on it.
     */
    public SimDistrict(){

    }

    /**
     * Arguments go in the order district id, district name, country id, state id; since all four
     * are Strings, swapping two still compiles and silently stores values in the wrong fields.
     */
    public SimDistrict( String stringDISTRICT_ID,String stringDISTRICT_NAME, String stringCOUNTRY_ID, String stringSTATE_ID )
    {
        super();
        this.stringDISTRICT_ID=stringDISTRICT_ID;
        this.stringDISTRICT_NAME = stringDISTRICT_NAME;
        this.stringCOUNTRY_ID = stringCOUNTRY_ID;
        this.stringSTATE_ID = stringSTATE_ID;
    }

    public String getStringDISTRICT_ID() {
        return stringDISTRICT_ID;
    }

    public void setStringDISTRICT_ID(String stringDISTRICT_ID) {
        this.stringDISTRICT_ID = stringDISTRICT_ID;
    }

    public String getStringDISTRICT_NAME() {
        return stringDISTRICT_NAME;
    }

    public void setStringDISTRICT_NAME(String stringDISTRICT_NAME) {
        this.stringDISTRICT_NAME = stringDISTRICT_NAME;
    }

    public String getStringCOUNTRY_ID() {
        return stringCOUNTRY_ID;
    }

    public void setStringCOUNTRY_ID(String stringCOUNTRY_ID) {
        this.stringCOUNTRY_ID = stringCOUNTRY_ID;
    }

    public String getStringSTATE_ID() {
        return stringSTATE_ID;
    }

    public void setStringSTATE_ID(String stringSTATE_ID) {
        this.stringSTATE_ID = stringSTATE_ID;
    }
}
