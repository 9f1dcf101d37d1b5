package com.melvoria.agrojay.bean;

/**
 * One tile of the home screen: its name and its drawable.
 */
public class Category {

    public String categoryName;
    public int image;

    public Category(String categoryName, int image) {
        this.categoryName = categoryName;
        this.image = image;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getImage() {
        return image;
    }
}
