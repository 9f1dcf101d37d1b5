/*
 * Plain holder for five string fields with matching getters and setters. No constructor is
 * declared, so the default one leaves every field null, and since the fields are public the
 * accessors are optional.
 */
package com.melvoria.agrojay.bean;

public class Helpbean {
public String HD_ID;
public String HD_NAME;
public String HD_DESC;
public String HD_IMAGE;
public String HD_POSION;
public String getHD_ID() {
return this.HD_ID;
}
public void setHD_ID(String value) {
this.HD_ID = value;
}
public String getHD_NAME() {
return this.HD_NAME;
}
public void setHD_NAME(String value) {
this.HD_NAME = value;
}
public String getHD_DESC() {
return this.HD_DESC;
}
public void setHD_DESC(String value) {
this.HD_DESC = value;
}
public String getHD_IMAGE() {
return this.HD_IMAGE;
}
public void setHD_IMAGE(String value) {
this.HD_IMAGE = value;
}
public String getHD_POSION() {
return this.HD_POSION;
}
public void setHD_POSION(String value) {
this.HD_POSION = value;
}
}
