/*
 * Holds one product entry as five public strings, a row value, id, name, rate and icon, each with
 * a plain getter and setter. The rate is text, so any arithmetic on it needs parsing.
 */
package com.melvoria.agrojay.bean;

public class KGenralproduct {
public String Row;
public String PM_ID;
public String P_NAME;
public String P_RATE;
public String P_ICON;
public String getRow() {
return this.Row;
}
public void setRow(String value) {
this.Row = value;
}
public String getPM_ID() {
return this.PM_ID;
}
public void setPM_ID(String value) {
this.PM_ID = value;
}
public String getP_NAME() {
return this.P_NAME;
}
public void setP_NAME(String value) {
this.P_NAME = value;
}
public String getP_RATE() {
return this.P_RATE;
}
public void setP_RATE(String value) {
this.P_RATE = value;
}
public String getP_ICON() {
return this.P_ICON;
}
public void setP_ICON(String value) {
this.P_ICON = value;
}
}
