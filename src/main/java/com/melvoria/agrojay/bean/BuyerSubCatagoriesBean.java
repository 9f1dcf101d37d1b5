/*
 * Holds a category id and name as public Strings, each declared after its own getter and setter,
 * which Java allows because member order does not affect access.
 */
package com.melvoria.agrojay.bean;

public class BuyerSubCatagoriesBean {

    public String getBUYER_CATID() {
        return BUYER_CATID;
    }

    public void setBUYER_CATID(String BUYER_CATID) {
        this.BUYER_CATID = BUYER_CATID;
    }

    public String BUYER_CATID;

    public String getBCAT_NAME() {
        return BCAT_NAME;
    }

    public void setBCAT_NAME(String BCAT_NAME) {
        this.BCAT_NAME = BCAT_NAME;
    }

    public String BCAT_NAME;
}
