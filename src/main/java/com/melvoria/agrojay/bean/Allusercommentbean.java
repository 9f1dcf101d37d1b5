/*
 * Carries one comment record, including who posted it and their contact and profile details, as
 * ten String fields with plain getters and setters. Each setter stores its argument as given,
 * including null or an empty string, and each getter returns the stored reference unchanged. The
 * fields are public, so direct access and the accessors can be used interchangeably.
 */
package com.melvoria.agrojay.bean;

public class Allusercommentbean {
	public String stringFDC_ID;
	public String stringFDC_DESCRIPTION;
	public String stringUSER_ID;
	public String stringFD_ID;
	public String stringFD_IMAGE;
	/**
	 * The registration date is raw text, not a date type, so its format is whatever the caller
	 * supplied, and comparing or sorting by it needs parsing first.
	 */
	public String stringREG_DATE;
	public String stringSTATUS;
	public String stringFULL_NAME;
	public String stringPROFILE_PHOTO;
	/**
	 * A String keeps a leading zero or plus sign that a numeric type would drop.
	 */
	public String stringMOBILE_NO;

	public String getStringFDC_ID() {
		return stringFDC_ID;
	}

	public void setStringFDC_ID(String stringFDC_ID) {
		this.stringFDC_ID = stringFDC_ID;
	}

	public String getStringFDC_DESCRIPTION() {
		return stringFDC_DESCRIPTION;
	}

	public void setStringFDC_DESCRIPTION(String stringFDC_DESCRIPTION) {
		this.stringFDC_DESCRIPTION = stringFDC_DESCRIPTION;
	}

	public String getStringUSER_ID() {
		return stringUSER_ID;
	}

	public void setStringUSER_ID(String stringUSER_ID) {
		this.stringUSER_ID = stringUSER_ID;
	}

	public String getStringFD_ID() {
		return stringFD_ID;
	}

	public void setStringFD_ID(String stringFD_ID) {
		this.stringFD_ID = stringFD_ID;
	}

	public String getStringFD_IMAGE() {
		return stringFD_IMAGE;
	}

	public void setStringFD_IMAGE(String stringFD_IMAGE) {
		this.stringFD_IMAGE = stringFD_IMAGE;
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

}
