/*
 * Holds one brand entry: a row value, brand id, consultant id, name, logo and note, each a public
 * String with a plain getter and setter. The class does not tie the consultant id to any other
 * object; it only stores the text.
 */
package com.melvoria.agrojay.bean;

public class KSKBrandsModel {
public String Row;
public String BRAND_ID;
public String CONSULTANT_ID;
public String BRAND_NAME;
public String BRAND_LOGO;
public String BRAND_NOTE;
public String getRow() {
return this.Row;
}
public void setRow(String value) {
this.Row = value;
}
public String getBRAND_ID() {
return this.BRAND_ID;
}
public void setBRAND_ID(String value) {
this.BRAND_ID = value;
}
public String getCONSULTANT_ID() {
return this.CONSULTANT_ID;
}
public void setCONSULTANT_ID(String value) {
this.CONSULTANT_ID = value;
}
public String getBRAND_NAME() {
return this.BRAND_NAME;
}
public void setBRAND_NAME(String value) {
this.BRAND_NAME = value;
}
public String getBRAND_LOGO() {
return this.BRAND_LOGO;
}
public void setBRAND_LOGO(String value) {
this.BRAND_LOGO = value;
}
public String getBRAND_NOTE() {
return this.BRAND_NOTE;
}
public void setBRAND_NOTE(String value) {
this.BRAND_NOTE = value;
}
}
