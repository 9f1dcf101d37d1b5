/*
 * Carries one schedule entry as strings: its id, title, message, pdf value, type and stName. The
 * values are filled through the seven-argument constructor, the setters or the public fields. Like
 * the question record, it keeps a static slot that any code can set and read back.
 */
package com.melvoria.agrojay.bean;

public class UserScheduleConsultant {
    /**
     * Shared by all instances. It is null until setUserScheduleConsultant runs, and each call
     * overwrites the previous reference.
     */
    private static UserScheduleConsultant userScheduleConsultant;
    public String row;
    public String scheduleId;
    public String scheduleTitle;
    public String scheduleMessage;
    public String schedulePdf;
    public String scheduleType;
    public String stName;

    /**
     * Copies the arguments by position. All seven are String, so the argument order at each call
     * site must match this list exactly, with stName last.
     */
    public UserScheduleConsultant(String row, String scheduleId, String scheduleTitle, String scheduleMessage, String schedulePdf, String scheduleType,String stName) {
        this.row = row;
        this.scheduleId = scheduleId;
        this.scheduleTitle = scheduleTitle;
        this.scheduleMessage = scheduleMessage;
        this.schedulePdf = schedulePdf;
        this.scheduleType = scheduleType;
        this.stName=stName;
    }

    /**
     * All fields start null.
     */
    public UserScheduleConsultant() {
    }

    public static UserScheduleConsultant getUserScheduleConsultant() {
        return userScheduleConsultant;
    }

    /**
     * Keeps the given object itself, so edits made to it afterwards show up through
     * getUserScheduleConsultant.
     */
    public static void setUserScheduleConsultant(UserScheduleConsultant userScheduleConsultant) {
        UserScheduleConsultant.userScheduleConsultant = userScheduleConsultant;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleTitle() {
        return scheduleTitle;
    }

    public void setScheduleTitle(String scheduleTitle) {
        this.scheduleTitle = scheduleTitle;
    }

    public String getScheduleMessage() {
        return scheduleMessage;
    }

    public void setScheduleMessage(String scheduleMessage) {
        this.scheduleMessage = scheduleMessage;
    }

    public String getSchedulePdf() {
        return schedulePdf;
    }

    public void setSchedulePdf(String schedulePdf) {
        this.schedulePdf = schedulePdf;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getStName() {
        return stName;
    }

    public void setStName(String stName) {
        this.stName = stName;
    }
}
