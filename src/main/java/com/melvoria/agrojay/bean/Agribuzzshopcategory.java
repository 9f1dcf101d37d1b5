/*
 * Holds one shop product entry as a set of String fields, each with a getter and setter that only
 * read or assign the field, with no checks or conversion. The fields are public, so callers may
 * read or write them directly and skip the accessors; both paths touch the same value. Nothing is
 * set on construction, so every field starts as null until assigned.
 */
package com.melvoria.agrojay.bean;

public class Agribuzzshopcategory {
	/**
	 * Kept as text like every other field here, so a numeric position such as 3 arrives as "3",
	 * and any sorting or arithmetic must parse it first; Integer.parseInt throws on null or
	 * non-digit text.
	 */
	public String position;

	public String CONSULTANT_ID;
	public String PRODUCT_NAME;
	public String PRODUCT_IMAGE;
	public String UNIT;
	/**
	 * PRICE and PRODUCT_DESCOUNT are Strings, so this class does no rounding or currency handling,
	 * and whatever text is assigned comes back unchanged.
	 */
	public String PRICE;
	public String PRODUCT_DESCOUNT;
	public String PRODUCT_DESCRIPTION;
	public String PRODUCT_VIEWER;
	public String PRODUCT_PRICE_VEIW;
	public String PHOTO;
	public String PRODUCT_EXTRA;
	public String PRODUCT_ID;

	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getCONSULTANT_ID() {
		return CONSULTANT_ID;
	}
	public void setCONSULTANT_ID(String cONSULTANT_ID) {
		CONSULTANT_ID = cONSULTANT_ID;
	}
	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}
	public void setPRODUCT_NAME(String pRODUCT_NAME) {
		PRODUCT_NAME = pRODUCT_NAME;
	}
	public String getPRODUCT_IMAGE() {
		return PRODUCT_IMAGE;
	}
	public void setPRODUCT_IMAGE(String pRODUCT_IMAGE) {
		PRODUCT_IMAGE = pRODUCT_IMAGE;
	}
	public String getUNIT() {
		return UNIT;
	}
	public void setUNIT(String uNIT) {
		UNIT = uNIT;
	}
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	public String getPRODUCT_DESCOUNT() {
		return PRODUCT_DESCOUNT;
	}
	public void setPRODUCT_DESCOUNT(String pRODUCT_DESCOUNT) {
		PRODUCT_DESCOUNT = pRODUCT_DESCOUNT;
	}
	public String getPRODUCT_DESCRIPTION() {
		return PRODUCT_DESCRIPTION;
	}
	public void setPRODUCT_DESCRIPTION(String pRODUCT_DESCRIPTION) {
		PRODUCT_DESCRIPTION = pRODUCT_DESCRIPTION;
	}
	public String getPRODUCT_VIEWER() {
		return PRODUCT_VIEWER;
	}
	public void setPRODUCT_VIEWER(String pRODUCT_VIEWER) {
		PRODUCT_VIEWER = pRODUCT_VIEWER;
	}
	public String getPRODUCT_PRICE_VEIW() {
		return PRODUCT_PRICE_VEIW;
	}
	public void setPRODUCT_PRICE_VEIW(String pRODUCT_PRICE_VEIW) {
		PRODUCT_PRICE_VEIW = pRODUCT_PRICE_VEIW;
	}
	public String getPHOTO() {
		return PHOTO;
	}
	public void setPHOTO(String pHOTO) {
		PHOTO = pHOTO;
	}
	public String getPRODUCT_EXTRA() {
		return PRODUCT_EXTRA;
	}
	public void setPRODUCT_EXTRA(String pRODUCT_EXTRA) {
		PRODUCT_EXTRA = pRODUCT_EXTRA;
	}
	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}
	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}

}
