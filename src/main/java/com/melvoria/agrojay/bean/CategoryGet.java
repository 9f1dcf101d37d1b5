/*
 * Holds a category's id, name, status and CatType. The class also keeps one shared instance in a
 * static slot that any code can set and later read back.
 */
package com.melvoria.agrojay.bean;

public class CategoryGet {

    public String incExpId,catName,status,CatType;

    public String getCatType() {
        return CatType;
    }

    public void setCatType(String catType) {
        CatType = catType;
    }

    /**
     * This constructor fills three fields but leaves CatType null; callers must call setCatType if
     * they need it.
     */
    public CategoryGet(String incExpId,String catName,String status){
        this.incExpId = incExpId;
        this.catName = catName;
        this.status = status;

    }
    public CategoryGet(){

    }
    /**
     * The static slot belongs to the class, not to any instance, so there is one value for the
     * whole process. It is null until setCategoryGet runs, and each call replaces the previous
     * instance. getCategoryGet therefore returns null if no set has happened before it.
     */
    private static CategoryGet categoryGet;

    public static CategoryGet getCategoryGet() {
        return categoryGet;
    }

    public static void setCategoryGet(CategoryGet cGet) {
        categoryGet = cGet;
    }


    public String getIncExpId() {
        return incExpId;
    }

    public void setIncExpId(String incExpId) {
        this.incExpId = incExpId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
