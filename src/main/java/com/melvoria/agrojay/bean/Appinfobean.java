/*
 * Groups one info entry of five String fields (a row value plus id, title, image and description),
 * each exposed both as a public field and through a getter and setter with no logic.
 */
package com.melvoria.agrojay.bean;

public class Appinfobean {
	public String Row;
	public String AQM_ID;
	public String AQM_TITLE;
	public String AQM_IMAGE;
	public String AQM_DESCRIPTION;

	public String getRow() {
		return Row;
	}

	public void setRow(String row) {
		Row = row;
	}

	public String getAQM_ID() {
		return AQM_ID;
	}

	public void setAQM_ID(String aQM_ID) {
		AQM_ID = aQM_ID;
	}

	public String getAQM_TITLE() {
		return AQM_TITLE;
	}

	public void setAQM_TITLE(String aQM_TITLE) {
		AQM_TITLE = aQM_TITLE;
	}

	public String getAQM_IMAGE() {
		return AQM_IMAGE;
	}

	public void setAQM_IMAGE(String aQM_IMAGE) {
		AQM_IMAGE = aQM_IMAGE;
	}

	public String getAQM_DESCRIPTION() {
		return AQM_DESCRIPTION;
	}

	public void setAQM_DESCRIPTION(String aQM_DESCRIPTION) {
		AQM_DESCRIPTION = aQM_DESCRIPTION;
	}
}
