/*
 * Describes one package through six public String fields with getters and setters: id, name,
 * amount, days, description and terms. The amount and day count are held as text.
 */
package com.melvoria.agrojay.bean;

public class Consultantpackage {

    public String getPACKAGE_ID() {
        return PACKAGE_ID;
    }

    public void setPACKAGE_ID(String PACKAGE_ID) {
        this.PACKAGE_ID = PACKAGE_ID;
    }

    public String getPACKAGE_NAME() {
        return PACKAGE_NAME;
    }

    public void setPACKAGE_NAME(String PACKAGE_NAME) {
        this.PACKAGE_NAME = PACKAGE_NAME;
    }

    public String PACKAGE_ID;
    public String PACKAGE_NAME;

    public String getPACKAGE_AMT() {
        return PACKAGE_AMT;
    }

    public void setPACKAGE_AMT(String PACKAGE_AMT) {
        this.PACKAGE_AMT = PACKAGE_AMT;
    }

    /**
     * Parse before any arithmetic. For example, Integer.parseInt("30") gives 30 days, while a null
     * or decimal value such as "499.50" throws NumberFormatException.
     */
    public String PACKAGE_AMT;
    public String PACKAGE_DAYS;

    public String getPACKAGE_DAYS() {
        return PACKAGE_DAYS;
    }

    public void setPACKAGE_DAYS(String PACKAGE_DAYS) {
        this.PACKAGE_DAYS = PACKAGE_DAYS;
    }

    /**
     * Declared between other accessors, like PACKAGE_TC below. Placement has no effect on
     * behaviour.
     */
    public String PACKAGE_DESC;

    public String getPACKAGE_DESC() {
        return PACKAGE_DESC;
    }

    public void setPACKAGE_DESC(String PACKAGE_DESC) {
        this.PACKAGE_DESC = PACKAGE_DESC;
    }

    public String PACKAGE_TC;

    public String getPACKAGE_TC() {
        return PACKAGE_TC;
    }

    public void setPACKAGE_TC(String PACKAGE_TC) {
        this.PACKAGE_TC = PACKAGE_TC;
    }
}
