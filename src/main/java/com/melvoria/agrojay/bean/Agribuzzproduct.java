/*
 * Holds one item with an id, a name, an image and a short description as public Strings, each with
 * a plain getter and setter that do no checking; unset fields read as null.
 */
package com.melvoria.agrojay.bean;

public class Agribuzzproduct {
    public String AC_ID,AC_NAME,AC_IMAGE,SHORT_DESC;

    public String getAC_ID() {
        return AC_ID;
    }

    public void setAC_ID(String AC_ID) {
        this.AC_ID = AC_ID;
    }

    public String getAC_NAME() {
        return AC_NAME;
    }

    public void setAC_NAME(String AC_NAME) {
        this.AC_NAME = AC_NAME;
    }

    public String getAC_IMAGE() {
        return AC_IMAGE;
    }

    public void setAC_IMAGE(String AC_IMAGE) {
        this.AC_IMAGE = AC_IMAGE;
    }

    public String getSHORT_DESC() {
        return SHORT_DESC;
    }

    public void setSHORT_DESC(String SHORT_DESC) {
        this.SHORT_DESC = SHORT_DESC;
    }
}
