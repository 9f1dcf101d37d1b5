/*
 * Plain holder for one row of seven text values, with getters and setters that each read or assign
 * a single field and do nothing else. Unlike the response classes, it has no Gson key annotations
 * and does not implement Serializable.
 */
package com.melvoria.agrojay.bean;

public class Leafsoilreportbean {
    /**
     * All seven fields are declared in one statement and hold null until something sets them.
     */
    public String Row,PARA_ID_VALUE,RMAE_ID,LIMIT,REMARK,LP_NAME,UNIT;

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getRMAE_ID() {
        return RMAE_ID;
    }

    public void setRMAE_ID(String RMAE_ID) {
        this.RMAE_ID = RMAE_ID;
    }

    public String getPARA_ID_VALUE() {
        return PARA_ID_VALUE;
    }

    public void setPARA_ID_VALUE(String PARA_ID_VALUE) {
        this.PARA_ID_VALUE = PARA_ID_VALUE;
    }

    public String getLP_NAME() {
        return LP_NAME;
    }

    public void setLP_NAME(String LP_NAME) {
        this.LP_NAME = LP_NAME;
    }

    public String getLIMIT() {
        return LIMIT;
    }

    public void setLIMIT(String LIMIT) {
        this.LIMIT = LIMIT;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }
}
