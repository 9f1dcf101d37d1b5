package com.melvoria.agrojay.bean;

import android.graphics.drawable.Drawable;

/**
 * One lab test type of the research labs list: its category id, its title and its icon.
 */
public class LabTestingBean {
    String id;
    String tittle;
    Drawable image;

    public LabTestingBean(String id, String tittle, Drawable image) {
        this.id = id;
        this.tittle = tittle;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getTittle() {
        return tittle;
    }

    public Drawable getImage() {
        return image;
    }
}
