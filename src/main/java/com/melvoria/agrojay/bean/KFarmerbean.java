/*
 * Holds one customer record: a row value, ids, a name, two phone numbers, an address, an email, a
 * registration date, an amount, a total pending amount and a billing cycle date. Every field is a
 * public String with a plain getter and setter, and the default constructor leaves all of them
 * null.
 */
package com.melvoria.agrojay.bean;

public class KFarmerbean {
public String Row;
public String CUSTOMER_ID;
public String CUSTOMER_NAME;
public String MOB_NO;
public String ALT_MOBNO;
public String ADDRESS;
public String EMAIL;
public String REG_DATE;
/**
 * Amounts are strings, so code that sums or compares them must parse them first and handle null or
 * non-numeric text.
 */
public String AMOUNT;
public String TOTAL_PENDAMOUNT;
public String BILL_CYCLEDATE;
/**
 * USER_CUST_ID is a field apart from CUSTOMER_ID, and the class neither links nor checks the two.
 */
public String USER_CUST_ID;
public String getRow() {
return this.Row;
}
public void setRow(String value) {
this.Row = value;
}
public String getCUSTOMER_ID() {
return this.CUSTOMER_ID;
}
public void setCUSTOMER_ID(String value) {
this.CUSTOMER_ID = value;
}
public String getCUSTOMER_NAME() {
return this.CUSTOMER_NAME;
}
public void setCUSTOMER_NAME(String value) {
this.CUSTOMER_NAME = value;
}
public String getMOB_NO() {
return this.MOB_NO;
}
public void setMOB_NO(String value) {
this.MOB_NO = value;
}
public String getALT_MOBNO() {
return this.ALT_MOBNO;
}
public void setALT_MOBNO(String value) {
this.ALT_MOBNO = value;
}
public String getADDRESS() {
return this.ADDRESS;
}
public void setADDRESS(String value) {
this.ADDRESS = value;
}
public String getEMAIL() {
return this.EMAIL;
}
public void setEMAIL(String value) {
this.EMAIL = value;
}
public String getREG_DATE() {
return this.REG_DATE;
}
public void setREG_DATE(String value) {
this.REG_DATE = value;
}
public String getAMOUNT() {
return this.AMOUNT;
}
public void setAMOUNT(String value) {
this.AMOUNT = value;
}
public String getTOTAL_PENDAMOUNT() {
return this.TOTAL_PENDAMOUNT;
}
public void setTOTAL_PENDAMOUNT(String value) {
this.TOTAL_PENDAMOUNT = value;
}
public String getBILL_CYCLEDATE() {
return this.BILL_CYCLEDATE;
}
public void setBILL_CYCLEDATE(String value) {
this.BILL_CYCLEDATE = value;
}
public String getUSER_CUST_ID() {
return this.USER_CUST_ID;
}
public void setUSER_CUST_ID(String value) {
this.USER_CUST_ID = value;
}
}
