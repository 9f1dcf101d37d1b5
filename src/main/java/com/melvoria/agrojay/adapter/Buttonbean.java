package com.melvoria.agrojay.adapter;

/**
 * One filter button of the enquiry screen: its title and the enquiry category id it selects.
 */
public class Buttonbean {
    private String tittle;
    private String id;

    public Buttonbean(String tittle, String id) {
        this.tittle = tittle;
        this.id = id;
    }

    public String getTittle() {
        return tittle;
    }

    public String getId() {
        return id;
    }
}
