/*
 * Holds one team member's details as public String fields with getters and setters. The fields
 * cover id, name, mobile, email, description, experience, education, photo, crop group, short
 * description, category, status and registration date. A CONSULTANT_ID field sits beside them
 * under the same name Consultant.DATA uses. The class has no constructor beyond Java's default, so
 * every field starts as null and is filled by setters or direct assignment.
 */
package com.melvoria.agrojay.bean;

public class Consultantteambean {
    public String getCT_ID() {
        return CT_ID;
    }

    public void setCT_ID(String CT_ID) {
        this.CT_ID = CT_ID;
    }

    public String getCT_NAME() {
        return CT_NAME;
    }

    public void setCT_NAME(String CT_NAME) {
        this.CT_NAME = CT_NAME;
    }

    public String CT_ID;
    public String CT_NAME;

    public String getCONSULTANT_ID() {
        return CONSULTANT_ID;
    }

    public void setCONSULTANT_ID(String CONSULTANT_ID) {
        this.CONSULTANT_ID = CONSULTANT_ID;
    }

    /**
     * Carried as text with the same name as the id in Consultant.DATA. Compare the two with
     * equals, not ==.
     */
    public String CONSULTANT_ID;

    public String getCT_MOB() {
        return CT_MOB;
    }

    public void setCT_MOB(String CT_MOB) {
        this.CT_MOB = CT_MOB;
    }

    public String getCT_EMAIL() {
        return CT_EMAIL;
    }

    public void setCT_EMAIL(String CT_EMAIL) {
        this.CT_EMAIL = CT_EMAIL;
    }

    public String getCT_DESC() {
        return CT_DESC;
    }

    public void setCT_DESC(String CT_DESC) {
        this.CT_DESC = CT_DESC;
    }

    public String getCT_EXP() {
        return CT_EXP;
    }

    public void setCT_EXP(String CT_EXP) {
        this.CT_EXP = CT_EXP;
    }

    public String getEDUCATION() {
        return EDUCATION;
    }

    public void setEDUCATION(String EDUCATION) {
        this.EDUCATION = EDUCATION;
    }

    public String getPHOTO() {
        return PHOTO;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    public String CT_MOB;
    public String CT_EMAIL;
    public String CT_DESC;
    /**
     * Experience is stored as text, so any numeric comparison between members needs parsing first.
     * As Strings, "9" sorts after "12".
     */
    public String CT_EXP;
    public String EDUCATION;

    public String getCROPGROUP_ID() {
        return CROPGROUP_ID;
    }

    public void setCROPGROUP_ID(String CROPGROUP_ID) {
        this.CROPGROUP_ID = CROPGROUP_ID;
    }

    public String getSHORT_DESC() {
        return SHORT_DESC;
    }

    public void setSHORT_DESC(String SHORT_DESC) {
        this.SHORT_DESC = SHORT_DESC;
    }

    public String SHORT_DESC;

    public String getCON_CATEGORY() {
        return CON_CATEGORY;
    }

    public void setCON_CATEGORY(String CON_CATEGORY) {
        this.CON_CATEGORY = CON_CATEGORY;
    }

    /**
     * These three fields are declared after their accessors further up. Member order does not
     * change which field each accessor uses.
     */
    public String PHOTO;
    public String CROPGROUP_ID;
    public String CON_CATEGORY;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    /**
     * Status and registration date are kept as raw text. No format is enforced or checked here.
     */
    public String STATUS;
    public String REG_DATE;

}
