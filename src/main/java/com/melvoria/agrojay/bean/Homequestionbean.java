/*
 * Holds one poll question: its id, its name, three option texts, one result string per option and
 * a Row value. Every field is a public String with a plain getter and setter, and with no
 * constructor or checks all fields start null.
 */
package com.melvoria.agrojay.bean;

public class Homequestionbean {
public String POLLQ_ID;
public String POLLQ_NAME;
public String POLLQ_OPTION1;
public String POLLQ_OPTION2;
public String POLLQ_OPTION3;
/**
 * Results are kept as strings, so counts or percentages must be parsed before any arithmetic; the
 * result for option N sits in the field with the same number.
 */
public String POLLQ_OPTION1_RESULT;
public String POLLQ_OPTION2_RESULT;
public String POLLQ_OPTION3_RESULT;
/**
 * Row is the only field not prefixed with POLLQ_, and its accessors are getRow and setRow.
 */
public String Row;
public String getRow() {
return this.Row;
}
public void setRow(String value) {
this.Row = value;
}
public String getPOLLQ_ID() {
return this.POLLQ_ID;
}
public void setPOLLQ_ID(String value) {
this.POLLQ_ID = value;
}
public String getPOLLQ_NAME() {
return this.POLLQ_NAME;
}
public void setPOLLQ_NAME(String value) {
this.POLLQ_NAME = value;
}
public String getPOLLQ_OPTION1() {
return this.POLLQ_OPTION1;
}
public void setPOLLQ_OPTION1(String value) {
this.POLLQ_OPTION1 = value;
}
public String getPOLLQ_OPTION2() {
return this.POLLQ_OPTION2;
}
public void setPOLLQ_OPTION2(String value) {
this.POLLQ_OPTION2 = value;
}
public String getPOLLQ_OPTION3() {
return this.POLLQ_OPTION3;
}
public void setPOLLQ_OPTION3(String value) {
this.POLLQ_OPTION3 = value;
}
public String getPOLLQ_OPTION1_RESULT() {
return this.POLLQ_OPTION1_RESULT;
}
public void setPOLLQ_OPTION1_RESULT(String value) {
this.POLLQ_OPTION1_RESULT = value;
}
public String getPOLLQ_OPTION2_RESULT() {
return this.POLLQ_OPTION2_RESULT;
}
public void setPOLLQ_OPTION2_RESULT(String value) {
this.POLLQ_OPTION2_RESULT = value;
}
public String getPOLLQ_OPTION3_RESULT() {
return this.POLLQ_OPTION3_RESULT;
}
public void setPOLLQ_OPTION3_RESULT(String value) {
this.POLLQ_OPTION3_RESULT = value;
}
}
