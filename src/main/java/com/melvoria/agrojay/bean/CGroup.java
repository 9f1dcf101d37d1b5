/*
 * Pairs a crop group id with its name as two public Strings. An object can be built empty and
 * filled by setters, or filled at once through the two-argument constructor.
 */
package com.melvoria.agrojay.bean;

public class CGroup {
    public String cropGroupId,cropGroupName;

    /**
     * Leaves both fields null, so callers using this constructor must set them before reading.
     */
    public CGroup(){

    }

    public CGroup(String cropGroupId, String cropGroupName){
        this.cropGroupId=cropGroupId;
        this.cropGroupName=cropGroupName;
    }

    public String getCropGroupId() {
        return cropGroupId;
    }

    public void setCropGroupId(String cropGroupId) {
        this.cropGroupId = cropGroupId;
    }

    public String getCropGroupName() {
        return cropGroupName;
    }

    public void setCropGroupName(String cropGroupName) {
        this.cropGroupName = cropGroupName;
    }
}
