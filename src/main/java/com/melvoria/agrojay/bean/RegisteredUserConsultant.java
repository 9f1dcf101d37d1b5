/*
 * A holder for one farmer under a consultant, with public String fields and getters for a part of
 * them.
 */
package com.melvoria.agrojay.bean;

/**
 * A farmer registered under the consultant, with the counts of their questions and plots.
 */
public class RegisteredUserConsultant {
    /**
     * uQuestion and userPlot hold the counts as text, so a comparison or sum needs a parse first;
     * getuQuestion keeps the field's lower-case u in its name.
     */
    public String row, userId, fullName, mobileNo, email, password, address, status, profilePhoto, talukaId, districtId, isConsultant, cPin, consultantId, uQuestion, userPlot, talukaName, districtName;

    public String getAddress() {
        return address;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getTalukaName() {
        return talukaName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPlot() {
        return userPlot;
    }

    public String getuQuestion() {
        return uQuestion;
    }
}
