/*
 * Pairs a crop name with a crop id, both public strings with plain getters and setters and no
 * checks.
 */
package com.melvoria.agrojay.bean;

public class KrushicharchyaCropdeatailbean {
public String stringCropname;
public String stringCropID;

public String getStringCropname() {
return stringCropname;
}

public void setStringCropname(String stringCropname) {
this.stringCropname = stringCropname;
}

public String getStringCropID() {
return stringCropID;
}

public void setStringCropID(String stringCropID) {
this.stringCropID = stringCropID;
}
}
