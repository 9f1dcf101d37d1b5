/*
 * Holds one list entry of seven public String fields with matching getters and setters. The last
 * five fields are declared after the accessors, which Java allows, since member order does not
 * affect access.
 */
package com.melvoria.agrojay.bean;

public class Setkarymainlistbean {

    public String stringF_ID;
    public String stringTITLE;

    public String getStringF_ID() {
        return stringF_ID;
    }

    public void setStringF_ID(String stringF_ID) {
        this.stringF_ID = stringF_ID;
    }

    public String getStringTITLE() {
        return stringTITLE;
    }

    public void setStringTITLE(String stringTITLE) {
        this.stringTITLE = stringTITLE;
    }

    public String getStringF_DESC() {
        return stringF_DESC;
    }

    public void setStringF_DESC(String stringF_DESC) {
        this.stringF_DESC = stringF_DESC;
    }

    public String getStringF_IMAGE() {
        return stringF_IMAGE;
    }

    public void setStringF_IMAGE(String stringF_IMAGE) {
        this.stringF_IMAGE = stringF_IMAGE;
    }

    /**
     * Accessor names follow the field names case for case, so this pair is getStringf_PDF and
     * setStringf_PDF with a lowercase f; anything that looks accessors up by name must use that
     * exact spelling.
     */
    public String getStringf_PDF() {
        return stringf_PDF;
    }

    public void setStringf_PDF(String stringf_PDF) {
        this.stringf_PDF = stringf_PDF;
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

    public String stringF_DESC;
    public String stringF_IMAGE;

    public String stringf_PDF;
    public String stringSTATUS;
    public String stringREG_DATE;
}
