/*
 * Holds one buyer product entry, with its id, name, image and a category id, as public String
 * fields plus plain accessors; the explicit empty constructor leaves all four null.
 */
package com.melvoria.agrojay.bean;

public class BuyerCatagoriesBean {

    public String BUYER_PRODUCTID;
    public String BPRODUCT_NAME;
    public String BPRODUCT_IMG;
    /**
     * The same field name appears in BuyerSubCatagoriesBean, and matching the two means comparing
     * the Strings with equals, since == checks identity.
     */
    public String BUYER_CATID;

    public BuyerCatagoriesBean() {

    }

    public String getBUYER_PRODUCTID() {
        return BUYER_PRODUCTID;
    }

    public void setBUYER_PRODUCTID(String BUYER_PRODUCTID) {
        this.BUYER_PRODUCTID = BUYER_PRODUCTID;
    }

    public String getBPRODUCT_NAME() {
        return BPRODUCT_NAME;
    }

    public void setBPRODUCT_NAME(String BPRODUCT_NAME) {
        this.BPRODUCT_NAME = BPRODUCT_NAME;
    }

    public String getBPRODUCT_IMG() {
        return BPRODUCT_IMG;
    }

    public void setBPRODUCT_IMG(String BPRODUCT_IMG) {
        this.BPRODUCT_IMG = BPRODUCT_IMG;
    }

    public String getBUYER_CATID() {
        return BUYER_CATID;
    }

    public void setBUYER_CATID(String BUYER_CATID) {
        this.BUYER_CATID = BUYER_CATID;
    }


}
