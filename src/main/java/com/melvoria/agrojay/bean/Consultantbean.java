/*
 * Pairs a consultant category id with its display name in two public String fields that also have
 * getters and setters. Both start as null.
 */
package com.melvoria.agrojay.bean;

public class Consultantbean {

    public String getC_CATEGORY_ID() {
        return C_CATEGORY_ID;
    }

    public void setC_CATEGORY_ID(String C_CATEGORY_ID) {
        this.C_CATEGORY_ID = C_CATEGORY_ID;
    }

    public String getC_CATEGORY_NAME() {
        return C_CATEGORY_NAME;
    }

    public void setC_CATEGORY_NAME(String C_CATEGORY_NAME) {
        this.C_CATEGORY_NAME = C_CATEGORY_NAME;
    }

    public String C_CATEGORY_ID;
    public String C_CATEGORY_NAME;

}
