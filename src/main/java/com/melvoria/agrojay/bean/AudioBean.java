/*
 * Holds one audio or video item as eight String fields, each public and paired with a getter and
 * setter that only read or assign it. Counts such as TOTAL_WATCH are stored as text, so
 * incrementing or summing them means parsing first, and Integer.parseInt throws on null or
 * non-digit input.
 */
package com.melvoria.agrojay.bean;

public class AudioBean {

	public String PLAY_IMAGE;
	public String Row;
	public String ATVV_ID;
	public String ATVV_TITLE;
	public String ATVV_URL;
	public String ATVV_DESC;
	public String ATVV_AUTHOR;
	/**
	 * Null until set, so an unset count reads as null, not "0".
	 */
	public String TOTAL_WATCH;
	
		public String getPLAY_IMAGE() {
			return PLAY_IMAGE;
		}

		public void setPLAY_IMAGE(String pLAY_IMAGE) {
			PLAY_IMAGE = pLAY_IMAGE;
		}

	public String getRow() {
		return Row;
	}

	public void setRow(String row) {
		Row = row;
	}

	public String getATVV_ID() {
		return ATVV_ID;
	}

	public void setATVV_ID(String aTVV_ID) {
		ATVV_ID = aTVV_ID;
	}

	public String getATVV_TITLE() {
		return ATVV_TITLE;
	}

	public void setATVV_TITLE(String aTVV_TITLE) {
		ATVV_TITLE = aTVV_TITLE;
	}

	public String getATVV_URL() {
		return ATVV_URL;
	}

	public void setATVV_URL(String aTVV_URL) {
		ATVV_URL = aTVV_URL;
	}

	public String getATVV_DESC() {
		return ATVV_DESC;
	}

	public void setATVV_DESC(String aTVV_DESC) {
		ATVV_DESC = aTVV_DESC;
	}

	public String getATVV_AUTHOR() {
		return ATVV_AUTHOR;
	}

	public void setATVV_AUTHOR(String aTVV_AUTHOR) {
		ATVV_AUTHOR = aTVV_AUTHOR;
	}

	public String getTOTAL_WATCH() {
		return TOTAL_WATCH;
	}

	public void setTOTAL_WATCH(String tOTAL_WATCH) {
		TOTAL_WATCH = tOTAL_WATCH;
	}
	
	
}
