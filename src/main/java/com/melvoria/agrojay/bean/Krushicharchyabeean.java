/*
 * Holds one record of nineteen public strings: ids, a description, an image, a user and
 * registration date, a status, crop id and name, a mobile number, profile photo and full name,
 * comment and like counts with matching status values, an address, a company name and a viewer
 * count. Eighteen fields carry a string prefix that their accessors keep, as in getStringFD_ID.
 * VIEWR_CNT has no prefix, so its accessors are getVIEWR_CNT and setVIEWR_CNT. No constructor or
 * checks are declared, so every field starts null.
 */
package com.melvoria.agrojay.bean;

public class Krushicharchyabeean {
public String stringRow;
public String stringFD_ID;
public String stringFD_DESCRIPTION;
public String stringFD_IMAGE;
public String stringUSER_ID;
public String stringREG_DATE;
public String stringSTATUS;
public String stringCROP_ID;
public String stringCROP_NAME;
public String stringMOBILE_NO;
public String stringPROFILE_PHOTO;
public String stringFULL_NAME;
/**
 * Counts are text, so changing one means parsing, adjusting and storing the text back: a like
 * count of "4" plus one is stored as "5", and a null or blank count would make Integer.parseInt
 * throw.
 */
public String stringCOMMENT_CNT;
public String stringLIKE_CNT;
/**
 * The status fields are plain text with no defined values, and the class never compares them or
 * updates them when a count changes.
 */
public String stringLIKE_STATUS;
public String stringCOMMENT_STATUS;
public String stringADDRESS;
public String stringC_COMPANYNAME;
public String VIEWR_CNT;

public String getVIEWR_CNT() {
return this.VIEWR_CNT;
}

public void setVIEWR_CNT(String value) {
this.VIEWR_CNT = value;
}

public String getStringADDRESS() {
return stringADDRESS;
}

public void setStringADDRESS(String stringADDRESS) {
this.stringADDRESS = stringADDRESS;
}

public String getStringC_COMPANYNAME() {
return stringC_COMPANYNAME;
}

public void setStringC_COMPANYNAME(String stringC_COMPANYNAME) {
this.stringC_COMPANYNAME = stringC_COMPANYNAME;
}

/**
 * The setters accept any text, including null, and nothing keeps each count in step with its
 * matching status or with the other fields.
 */
public String getStringLIKE_CNT() {
return stringLIKE_CNT;
}

public void setStringLIKE_CNT(String stringLIKE_CNT) {
this.stringLIKE_CNT = stringLIKE_CNT;
}

public String getStringCOMMENT_CNT() {
return stringCOMMENT_CNT;
}

public void setStringCOMMENT_CNT(String stringCOMMENT_CNT) {
this.stringCOMMENT_CNT = stringCOMMENT_CNT;
}

public String getStringLIKE_STATUS() {
return stringLIKE_STATUS;
}

public void setStringLIKE_STATUS(String stringLIKE_STATUS) {
this.stringLIKE_STATUS = stringLIKE_STATUS;
}

public String getStringCOMMENT_STATUS() {
return stringCOMMENT_STATUS;
}

public void setStringCOMMENT_STATUS(String stringCOMMENT_STATUS) {
this.stringCOMMENT_STATUS = stringCOMMENT_STATUS;
}

public String getStringFULL_NAME() {
return stringFULL_NAME;
}

public void setStringFULL_NAME(String stringFULL_NAME) {
this.stringFULL_NAME = stringFULL_NAME;
}

public String getStringPROFILE_PHOTO() {
return stringPROFILE_PHOTO;
}

public void setStringPROFILE_PHOTO(String stringPROFILE_PHOTO) {
this.stringPROFILE_PHOTO = stringPROFILE_PHOTO;
}

public String getStringMOBILE_NO() {
return stringMOBILE_NO;
}

public void setStringMOBILE_NO(String stringMOBILE_NO) {
this.stringMOBILE_NO = stringMOBILE_NO;
}

public String getStringCROP_NAME() {
return stringCROP_NAME;
}

public void setStringCROP_NAME(String stringCROP_NAME) {
this.stringCROP_NAME = stringCROP_NAME;
}

/**
 * The accessors are declared in a different order from the fields, but each one still reads or
 * writes only its own field.
 */
public String getStringRow() {
return stringRow;
}

public void setStringRow(String stringRow) {
this.stringRow = stringRow;
}

public String getStringFD_ID() {
return stringFD_ID;
}

public void setStringFD_ID(String stringFD_ID) {
this.stringFD_ID = stringFD_ID;
}

public String getStringFD_DESCRIPTION() {
return stringFD_DESCRIPTION;
}

public void setStringFD_DESCRIPTION(String stringFD_DESCRIPTION) {
this.stringFD_DESCRIPTION = stringFD_DESCRIPTION;
}

public String getStringFD_IMAGE() {
return stringFD_IMAGE;
}

public void setStringFD_IMAGE(String stringFD_IMAGE) {
this.stringFD_IMAGE = stringFD_IMAGE;
}

public String getStringUSER_ID() {
return stringUSER_ID;
}

public void setStringUSER_ID(String stringUSER_ID) {
this.stringUSER_ID = stringUSER_ID;
}

public String getStringREG_DATE() {
return stringREG_DATE;
}

public void setStringREG_DATE(String stringREG_DATE) {
this.stringREG_DATE = stringREG_DATE;
}

public String getStringSTATUS() {
return stringSTATUS;
}

public void setStringSTATUS(String stringSTATUS) {
this.stringSTATUS = stringSTATUS;
}

public String getStringCROP_ID() {
return stringCROP_ID;
}

public void setStringCROP_ID(String stringCROP_ID) {
this.stringCROP_ID = stringCROP_ID;
}
}
