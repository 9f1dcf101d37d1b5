/*
 * Holds one question record together with the asking user's contact and plot details, and also
 * keeps one shared instance in a static field. The fields can be filled one by one through the
 * no-argument constructor and the setters, or all at once through the 17-argument constructor. The
 * static getter and setter let code that did not create a record reach the last one stored, which
 * stays until it is replaced.
 */
package com.melvoria.agrojay.bean;

public class OldQuestionConsultant {
    /**
     * This is one static slot for the whole process. It is null until setOldQuestionConsultant
     * runs, each call replaces the previous value, and access is not synchronized, so code on
     * different threads can see either value.
     */
    private static  OldQuestionConsultant oldQuestionConsultant;
    public String row;
    public String userQuestionId;
    public String userId;
    public String fullName;
    public String email;
    public String mobileNo;
    public String plotName;
    public String soilType;
    public String prunningDate;
    public String plotDay;
    public String sourceOfWater;
    public String uQuestion;
    public String uQuestionImage;
    public String uQuestionAnswer;
    public String regDate;
    public String status;
    public String plotId;

    public OldQuestionConsultant() {
    }

    /**
     * All 17 parameters are Strings, so the compiler cannot catch arguments given in the wrong
     * order. For example, passing status where plotId belongs still compiles and stores the
     * swapped values. The order is row, the two ids, the user contact fields, the plot fields, the
     * question text, image, answer, date, status and finally plotId.
     */
    public OldQuestionConsultant(String row, String userQuestionId, String userId, String fullName, String email, String mobileNo, String plotName, String soilType, String prunningDate, String plotDay, String sourceOfWater, String uQuestion, String uQuestionImage, String uQuestionAnswer, String regDate, String status, String plotId) {
        this.row = row;
        this.userQuestionId = userQuestionId;
        this.userId = userId;
        this.fullName = fullName;
        this.email = email;
        this.mobileNo = mobileNo;
        this.plotName = plotName;
        this.soilType = soilType;
        this.prunningDate = prunningDate;
        this.plotDay = plotDay;
        this.sourceOfWater = sourceOfWater;
        this.uQuestion = uQuestion;
        this.uQuestionImage = uQuestionImage;
        this.uQuestionAnswer = uQuestionAnswer;
        this.regDate = regDate;
        this.status = status;
        this.plotId = plotId;
    }


    /**
     * Returns whatever setOldQuestionConsultant last stored, or null if it was never called. It
     * hands back the same object, so a change made through its setters is seen by every caller.
     */
    public static OldQuestionConsultant getOldQuestionConsultant() {
            return oldQuestionConsultant;
    }

    /**
     * Stores the reference itself rather than a copy, and passing null clears the slot.
     */
    public static void setOldQuestionConsultant(OldQuestionConsultant oldQuestionConsultant) {
        OldQuestionConsultant.oldQuestionConsultant = oldQuestionConsultant;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getUserQuestionId() {
        return userQuestionId;
    }

    public void setUserQuestionId(String userQuestionId) {
        this.userQuestionId = userQuestionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPlotName() {
        return plotName;
    }

    public void setPlotName(String plotName) {
        this.plotName = plotName;
    }

    public String getSoilType() {
        return soilType;
    }

    public void setSoilType(String soilType) {
        this.soilType = soilType;
    }

    public String getPrunningDate() {
        return prunningDate;
    }

    public void setPrunningDate(String prunningDate) {
        this.prunningDate = prunningDate;
    }

    public String getPlotDay() {
        return plotDay;
    }

    public void setPlotDay(String plotDay) {
        this.plotDay = plotDay;
    }

    public String getSourceOfWater() {
        return sourceOfWater;
    }

    public void setSourceOfWater(String sourceOfWater) {
        this.sourceOfWater = sourceOfWater;
    }

    public String getuQuestion() {
        return uQuestion;
    }

    public void setuQuestion(String uQuestion) {
        this.uQuestion = uQuestion;
    }

    public String getuQuestionImage() {
        return uQuestionImage;
    }

    public void setuQuestionImage(String uQuestionImage) {
        this.uQuestionImage = uQuestionImage;
    }

    public String getuQuestionAnswer() {
        return uQuestionAnswer;
    }

    public void setuQuestionAnswer(String uQuestionAnswer) {
        this.uQuestionAnswer = uQuestionAnswer;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlotId() {
        return plotId;
    }

    public void setPlotId(String plotId) {
        this.plotId = plotId;
    }
}
