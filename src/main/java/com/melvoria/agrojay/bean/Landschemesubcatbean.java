/*
 * Holds nine text fields for one entry, among them a title, description, image, PDF, reference,
 * status and date, each a public String prefixed with string and reachable through getString and
 * setString accessors of the same stem. No accessor checks or converts its value, so every field
 * stays null until set.
 */
package com.melvoria.agrojay.bean;

public class Landschemesubcatbean  {

    public String stringTITLE;

    public String stringSTATUS;

    /**
     * stringL_ID and stringLAND_ID are separate fields; setting one leaves the other unchanged.
     */
    public String stringL_ID;

    public String stringL_DESC;

    /**
     * stringL_IMAGE and stringL_PDF hold whatever text is assigned; nothing here builds or checks
     * a path from them.
     */
    public String stringL_IMAGE;

    /**
     * stringREG_DATE is plain text, with no date parsing.
     */
    public String stringREG_DATE;

    public String stringREFERENCE;

    public String stringL_PDF;

    public String stringLAND_ID;

    public String getStringLAND_ID() {
        return stringLAND_ID;
    }

    public void setStringLAND_ID(String stringLAND_ID) {
        this.stringLAND_ID = stringLAND_ID;
    }

    public String getStringL_ID() {
        return stringL_ID;
    }

    public void setStringL_ID(String stringL_ID) {
        this.stringL_ID = stringL_ID;
    }

    public String getStringTITLE() {
        return stringTITLE;
    }

    public void setStringTITLE(String stringTITLE) {
        this.stringTITLE = stringTITLE;
    }

    public String getStringL_DESC() {
        return stringL_DESC;
    }

    public void setStringL_DESC(String stringL_DESC) {
        this.stringL_DESC = stringL_DESC;
    }

    public String getStringL_IMAGE() {
        return stringL_IMAGE;
    }

    public void setStringL_IMAGE(String stringL_IMAGE) {
        this.stringL_IMAGE = stringL_IMAGE;
    }

    public String getStringREFERENCE() {
        return stringREFERENCE;
    }

    public void setStringREFERENCE(String stringREFERENCE) {
        this.stringREFERENCE = stringREFERENCE;
    }

    public String getStringL_PDF() {
        return stringL_PDF;
    }

    public void setStringL_PDF(String stringL_PDF) {
        this.stringL_PDF = stringL_PDF;
    }

    public String getStringSTATUS() {
        return stringSTATUS;
    }

    public void setStringSTATUS(String stringSTATUS) {
        this.stringSTATUS = stringSTATUS;
    }

    public String getStringREG_DATE() {
        return stringREG_DATE;
    }

    public void setStringREG_DATE(String stringREG_DATE) {
        this.stringREG_DATE = stringREG_DATE;
    }
}
