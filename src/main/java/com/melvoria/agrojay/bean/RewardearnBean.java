/*
 * Holds a title and a description as public strings, each also reachable through a getter and
 * setter that read or assign it directly.
 */
package com.melvoria.agrojay.bean;

public class RewardearnBean {
    public String TITLE;
    public String DESCRIPTION;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }
}
