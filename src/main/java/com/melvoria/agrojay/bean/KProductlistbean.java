/*
 * Holds one product list entry: a row value, product id, name, rate, quantity, registration date,
 * icon and a per-user product id. All are public strings with plain accessors, and there is no
 * constructor logic.
 */
package com.melvoria.agrojay.bean;

public class KProductlistbean {
public String Row;
public String PRODUCT_ID;
public String PRODUCT_NAME;
/**
 * Rate and quantity are both strings; a line total such as rate 25 times quantity 4, giving 100,
 * needs both parsed to numbers first.
 */
public String RATE;
public String QTY;
public String REG_DATE;
public String P_ICON;
public String USER_PROD_ID;
public String getRow() {
return this.Row;
}
public void setRow(String value) {
this.Row = value;
}
public String getPRODUCT_ID() {
return this.PRODUCT_ID;
}
public void setPRODUCT_ID(String value) {
this.PRODUCT_ID = value;
}
public String getPRODUCT_NAME() {
return this.PRODUCT_NAME;
}
public void setPRODUCT_NAME(String value) {
this.PRODUCT_NAME = value;
}
public String getRATE() {
return this.RATE;
}
public void setRATE(String value) {
this.RATE = value;
}
public String getQTY() {
return this.QTY;
}
public void setQTY(String value) {
this.QTY = value;
}
public String getREG_DATE() {
return this.REG_DATE;
}
public void setREG_DATE(String value) {
this.REG_DATE = value;
}
public String getP_ICON() {
return this.P_ICON;
}
public void setP_ICON(String value) {
this.P_ICON = value;
}
public String getUSER_PROD_ID() {
return this.USER_PROD_ID;
}
public void setUSER_PROD_ID(String value) {
this.USER_PROD_ID = value;
}
}
