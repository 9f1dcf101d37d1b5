/*
 * Holds one listing record of nineteen strings: the owner and listing names, ids, contact details,
 * address, coordinates, photo, description, status, registration date, licence number, a viewer
 * value, a rating and a distance. Every field is public with a plain getter and setter, and the
 * default constructor leaves all of them null.
 */
package com.melvoria.agrojay.bean;

public class KSKListingModel {
public String OWNER_NAME;
public String Row;
public String KSK_ID;
public String CONSULTANT_ID;
public String KSK_NAME;
public String MOBILE_NO;
public String COMPANY_NAME;
public String EMAIL;
public String ADDRESS;
/**
 * Latitude and longitude are stored as text, so map or distance code must parse each one, for
 * example with Double.parseDouble; a null value would throw NullPointerException there and a blank
 * one NumberFormatException.
 */
public String LATITUDE;
public String LONGITUDE;
public String KSK_PHOTO;
public String DESCRIPTION;
/**
 * The status is held exactly as received, and the class defines no allowed values for it.
 */
public String STATUS;
public String REG_DATE;
public String LICENCE_NO;
/**
 * Viewer, rating and distance are strings as well, so sorting them as text puts "10" before "9";
 * compare parsed numbers when order matters.
 */
public String KSK_VIEWER;
public String RATING_KSK;
public String KSK_DISTANCE;
public String getOWNER_NAME() {
return this.OWNER_NAME;
}
public void setOWNER_NAME(String value) {
this.OWNER_NAME = value;
}
public String getRow() {
return this.Row;
}
public void setRow(String value) {
this.Row = value;
}
public String getKSK_ID() {
return this.KSK_ID;
}
public void setKSK_ID(String value) {
this.KSK_ID = value;
}
public String getCONSULTANT_ID() {
return this.CONSULTANT_ID;
}
public void setCONSULTANT_ID(String value) {
this.CONSULTANT_ID = value;
}
public String getKSK_NAME() {
return this.KSK_NAME;
}
public void setKSK_NAME(String value) {
this.KSK_NAME = value;
}
public String getMOBILE_NO() {
return this.MOBILE_NO;
}
public void setMOBILE_NO(String value) {
this.MOBILE_NO = value;
}
public String getCOMPANY_NAME() {
return this.COMPANY_NAME;
}
public void setCOMPANY_NAME(String value) {
this.COMPANY_NAME = value;
}
public String getEMAIL() {
return this.EMAIL;
}
public void setEMAIL(String value) {
this.EMAIL = value;
}
public String getADDRESS() {
return this.ADDRESS;
}
public void setADDRESS(String value) {
this.ADDRESS = value;
}
public String getLATITUDE() {
return this.LATITUDE;
}
public void setLATITUDE(String value) {
this.LATITUDE = value;
}
public String getLONGITUDE() {
return this.LONGITUDE;
}
public void setLONGITUDE(String value) {
this.LONGITUDE = value;
}
public String getKSK_PHOTO() {
return this.KSK_PHOTO;
}
public void setKSK_PHOTO(String value) {
this.KSK_PHOTO = value;
}
public String getDESCRIPTION() {
return this.DESCRIPTION;
}
public void setDESCRIPTION(String value) {
this.DESCRIPTION = value;
}
public String getSTATUS() {
return this.STATUS;
}
public void setSTATUS(String value) {
this.STATUS = value;
}
public String getREG_DATE() {
return this.REG_DATE;
}
public void setREG_DATE(String value) {
this.REG_DATE = value;
}
public String getLICENCE_NO() {
return this.LICENCE_NO;
}
public void setLICENCE_NO(String value) {
this.LICENCE_NO = value;
}
public String getKSK_VIEWER() {
return this.KSK_VIEWER;
}
public void setKSK_VIEWER(String value) {
this.KSK_VIEWER = value;
}
public String getRATING_KSK() {
return this.RATING_KSK;
}
public void setRATING_KSK(String value) {
this.RATING_KSK = value;
}
public String getKSK_DISTANCE() {
return this.KSK_DISTANCE;
}
public void setKSK_DISTANCE(String value) {
this.KSK_DISTANCE = value;
}
}
