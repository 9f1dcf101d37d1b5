/*
 * Keeps one shared CropInfo in a static field, so a crop's row, id, name, description, short note
 * and image can be set in one place and read in another. Both getCropInfoInstance overloads create
 * the instance only while the static field is null and otherwise return the one already there.
 * setCropInfo replaces or clears that instance, and getCropInfo only reads it. Objects made with
 * the public constructors stay separate from the shared one unless they are passed to setCropInfo.
 */
package com.melvoria.agrojay.bean;

public class CropInfo {
    private static  CropInfo cropInfo;
    public String row;
    public String cropId;
    public String cropName;
    public String description;
    public String shortNote;
    public String cropImage;



    public static CropInfo getCropInfoInstance(){
        if(cropInfo==null){
            cropInfo= new CropInfo();
        }
        return cropInfo;
    }

    /**
     * The arguments are used only when no shared instance exists yet; otherwise they are ignored
     * and the old values stay, so new values must go through the setters or setCropInfo.
     */
    public static CropInfo getCropInfoInstance(String row,String cropId,String cropName,String description,String shortNote,String cropImage){
        if(cropInfo==null){
            cropInfo= new CropInfo(row, cropId,cropName,description,shortNote,cropImage);
        }
        return cropInfo;
    }

    public CropInfo(String row,String cropId,String cropName,String description,String shortNote,String cropImage){
        this.row = row;
        this.cropId = cropId;
        this.cropName = cropName;
        this.description = description;
        this.shortNote = shortNote;
        this.cropImage = cropImage;

    }
    public CropInfo(){

    }

    /**
     * Returns null until an instance has been created or set, whereas getCropInfoInstance creates
     * one.
     */
    public static CropInfo getCropInfo() {
        return cropInfo;
    }

    /**
     * Passing null clears the shared instance, so the next getCropInfoInstance call builds a fresh
     * one.
     */
    public static void setCropInfo(CropInfo cropInfo) {
        CropInfo.cropInfo = cropInfo;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortNote() {
        return shortNote;
    }

    public void setShortNote(String shortNote) {
        this.shortNote = shortNote;
    }

    public String getCropImage() {
        return cropImage;
    }

    public void setCropImage(String cropImage) {
        this.cropImage = cropImage;
    }
}
