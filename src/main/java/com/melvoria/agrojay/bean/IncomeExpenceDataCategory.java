/*
 * Holds one category's id, its name and a total amount, all as strings, with an all-field
 * constructor, an empty constructor and accessors. A private static slot holds one instance for
 * the process, set and read through the static accessors.
 */
package com.melvoria.agrojay.bean;

public class IncomeExpenceDataCategory {
public String incExpCatId;
public String catName;
public String tAmt;

/**
 * Arguments go in the order id, name, total amount.
 */
public IncomeExpenceDataCategory(String incExpCatId, String catName, String tAmt) {
this.incExpCatId = incExpCatId;
this.catName = catName;
this.tAmt = tAmt;
}

public static IncomeExpenceDataCategory getIncomeExpenceDataCategory() {
return incomeExpenceDataCategory;
}

public static void setIncomeExpenceDataCategory(IncomeExpenceDataCategory incomeExpenceDataCategory) {
IncomeExpenceDataCategory.incomeExpenceDataCategory = incomeExpenceDataCategory;
}

/**
 * One slot for the whole class; each setIncomeExpenceDataCategory call replaces it, and it is null
 * until first set.
 */
private static IncomeExpenceDataCategory incomeExpenceDataCategory;

public IncomeExpenceDataCategory() {
/* empty constructor */
}

public String getIncExpCatId() {
return incExpCatId;
}

public void setIncExpCatId(String incExpCatId) {
this.incExpCatId = incExpCatId;
}

public String getCatName() {
return catName;
}

public void setCatName(String catName) {
this.catName = catName;
}

/**
 * The accessor names keep the field's lowercase t, giving gettAmt and settAmt.
 */
public String gettAmt() {
return tAmt;
}

public void settAmt(String tAmt) {
this.tAmt = tAmt;
}
}
