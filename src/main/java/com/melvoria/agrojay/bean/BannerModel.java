/*
 * Describes one banner as String fields with getters and setters, built either empty or from four
 * values.
 */
package com.melvoria.agrojay.bean;

public class BannerModel {
	public String BANNER_NAME;
	public String BANNER_ID;
	public String BANNER_LINK;
	public String HOTEL_ID;
	public String BANNER_IMAGE;
	public String Row;

	/**
	 * Takes name, id, link and image in that order and leaves HOTEL_ID and Row null; for example,
	 * new BannerModel("Sale", "7", "l", "img") sets BANNER_ID to "7" and BANNER_IMAGE to "img",
	 * and getHOTEL_ID then returns null.
	 */
	public BannerModel(String banner_name, String banner_id, String banner_link,
					   String banner_image) {
		super();
		BANNER_NAME = banner_name;
		BANNER_ID = banner_id;
		BANNER_LINK = banner_link;
		BANNER_IMAGE = banner_image;
	}

	public BannerModel() {
	}

	public String getRow() {
		return Row;
	}

	public void setRow(String row) {
		Row = row;
	}

	public String getBANNER_ID() {
		return BANNER_ID;
	}

	public void setBANNER_ID(String bANNER_ID) {
		BANNER_ID = bANNER_ID;
	}

	public String getBANNER_NAME() {
		return BANNER_NAME;
	}

	public void setBANNER_NAME(String bANNER_NAME) {
		BANNER_NAME = bANNER_NAME;
	}

	public String getBANNER_LINK() {
		return BANNER_LINK;
	}

	public void setBANNER_LINK(String bANNER_LINK) {
		BANNER_LINK = bANNER_LINK;
	}

	public String getHOTEL_ID() {
		return HOTEL_ID;
	}

	public void setHOTEL_ID(String hOTEL_ID) {
		HOTEL_ID = hOTEL_ID;
	}

	public String getBANNER_IMAGE() {
		return BANNER_IMAGE;
	}

	public void setBANNER_IMAGE(String bANNER_IMAGE) {
		BANNER_IMAGE = bANNER_IMAGE;
	}
}
