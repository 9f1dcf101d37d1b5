/*
 * Holds one user question record as plain strings: the asker's contact details, the plot's
 * attributes, the question with its image and answer, a status and a registration date. Values
 * arrive through the seventeen-argument constructor, through the setters or by writing the public
 * fields directly, and the getters return them unchanged. A class-wide static slot lets code store
 * one instance and fetch it again later without passing it around.
 */
package com.melvoria.agrojay.bean;

public class UserQuestionConsultant {
    /**
     * This one slot is shared by every instance and by all code that uses the class. It is null
     * until setUserQuestionConsultant is called, and each later call replaces the stored object.
     */
    private static UserQuestionConsultant userQuestionConsultant;
    /**
     * All fields are public, so a direct field write and a setter call change the same value. No
     * field is checked or converted, so dates and ids stay as text.
     */
    public String row;
    public String uQuestionId;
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

    /**
     * Assigns each argument to the field of the same name, in declaration order. All seventeen
     * parameters are String, so a call that passes two of them in swapped order still compiles and
     * silently puts, for example, an email into mobileNo.
     */
    public UserQuestionConsultant(String row, String uQuestionId, String userId, String fullName, String email, String mobileNo, String plotName, String soilType, String prunningDate, String plotDay, String sourceOfWater, String uQuestion, String uQuestionImage, String uQuestionAnswer, String regDate, String status,String plotId) {
        this.row = row;
        this.uQuestionId = uQuestionId;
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
     * Leaves every field null, for callers that fill the object afterwards through setters or
     * field writes.
     */
    public UserQuestionConsultant() {
    }

    /**
     * Returns whatever setUserQuestionConsultant last stored, or null if nothing was stored. It
     * never creates an instance.
     */
    public static UserQuestionConsultant getUserQuestionConsultant() {
        return userQuestionConsultant;
    }

    public String getPlotId() {
        return plotId;
    }

    public void setPlotId(String plotId) {
        this.plotId = plotId;
    }

    /**
     * Stores the reference itself, so later changes to that object's fields are visible to every
     * caller of getUserQuestionConsultant.
     */
    public static void setUserQuestionConsultant(UserQuestionConsultant userQuestionConsultant) {
        UserQuestionConsultant.userQuestionConsultant = userQuestionConsultant;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getuQuestionId() {
        return uQuestionId;
    }

    public void setuQuestionId(String uQuestionId) {
        this.uQuestionId = uQuestionId;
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
}
