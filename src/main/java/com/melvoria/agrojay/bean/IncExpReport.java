/*
 * Holds one income or expense record as twelve strings, including ids, amount, note, date, time,
 * plot id and category name. An instance is built either through the all-field constructor or
 * through the empty one followed by setters. A private static field, reached through
 * getIncExpReport and setIncExpReport, holds one instance for the whole process, apart from any
 * instance's own fields.
 */
package com.melvoria.agrojay.bean;

public class IncExpReport {
public String row;
public String incExpId;
public String amt;
public String userId;
public String note;
public String incExpDate;
public String incExpCatId;
public String icExpTime;
public String incExp;
public String plotId;
public String regDate;
public String catName;

/**
 * Returns the instance last passed to setIncExpReport, or null if none has been set yet.
 */
public static IncExpReport getIncExpReport() {
return incExpReport;
}

public static void setIncExpReport(IncExpReport incExpReport) {
IncExpReport.incExpReport = incExpReport;
}

/**
 * Static, so there is one slot for the class, and each set call replaces the value seen by every
 * reader.
 */
private static IncExpReport incExpReport;

/**
 * Arguments must follow this exact order; all are strings, so swapping two compiles but stores
 * values in the wrong fields.
 */
public IncExpReport(String row, String incExpId, String amt, String userId, String note, String incExpDate, String incExpCatId, String icExpTime, String incExp, String plotId, String regDate, String catName) {
this.row = row;
this.incExpId = incExpId;
this.amt = amt;
this.userId = userId;
this.note = note;
this.incExpDate = incExpDate;
this.incExpCatId = incExpCatId;
this.icExpTime = icExpTime;
this.incExp = incExp;
this.plotId = plotId;
this.regDate = regDate;
this.catName = catName;
}

/**
 * Leaves every field null for setters to fill.
 */
public IncExpReport() {
/* empty constructor */
}

public String getRow() {
return this.row;
}
public void setRow(String value) {
this.row = value;
}
public String getIncExpId() {
return this.incExpId;
}
public void setIncExpId(String value) {
this.incExpId = value;
}
public String getAmt() {
return this.amt;
}
public void setAmt(String value) {
this.amt = value;
}
public String getUserId() {
return this.userId;
}
public void setUserId(String value) {
this.userId = value;
}
public String getNote() {
return this.note;
}
public void setNote(String value) {
this.note = value;
}
public String getIncExpDate() {
return this.incExpDate;
}
public void setIncExpDate(String value) {
this.incExpDate = value;
}
public String getIncExpCatId() {
return this.incExpCatId;
}
public void setIncExpCatId(String value) {
this.incExpCatId = value;
}
public String getIcExpTime() {
return this.icExpTime;
}
public void setIcExpTime(String value) {
this.icExpTime = value;
}
public String getIncExp() {
return this.incExp;
}
public void setIncExp(String value) {
this.incExp = value;
}
public String getPlotId() {
return this.plotId;
}
public void setPlotId(String value) {
this.plotId = value;
}
public String getRegDate() {
return this.regDate;
}
public void setRegDate(String value) {
this.regDate = value;
}
public String getCatName() {
return this.catName;
}
public void setCatName(String value) {
this.catName = value;
}
}
