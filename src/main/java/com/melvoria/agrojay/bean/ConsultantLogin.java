/*
 * Holds a consultant's profile as public String fields, plus one instance shared across the
 * process through a static field. Any code can read that instance with getConsultantLogin and
 * replace it with setConsultantLogin. The 21-argument constructor fills the core profile in one
 * call. CTEAM_ID, FarmType, FarmingType, ShortDescription and the My-prefixed fields are filled
 * only through their setters. Nothing synchronizes access to the shared instance.
 */
package com.melvoria.agrojay.bean;

public class ConsultantLogin {

    /**
     * Starts as null, so getConsultantLogin returns null until setConsultantLogin is called. Each
     * later call replaces the instance for every reader, because the field belongs to the class,
     * not to any object.
     */
    private static ConsultantLogin consultantLogin;

    public String getCTEAM_ID() {
        return CTEAM_ID;
    }

    public void setCTEAM_ID(String CTEAM_ID) {
        this.CTEAM_ID = CTEAM_ID;
    }

    /**
     * The constructor does not take this value, so it stays null until setCTEAM_ID is called.
     */
    public String CTEAM_ID;


    public String getFarmType() {
        return FarmType;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so no this is
     * needed. Renaming the parameter to FarmType would make the line assign the parameter to
     * itself and leave the field unchanged.
     */
    public void setFarmType(String farmType) {
        FarmType = farmType;
    }

    public String FarmType;

    public String getMyblog() {
        return Myblog;
    }

    public void setMyblog(String myblog) {
        Myblog = myblog;
    }

    public String Myblog;

    public String getMyuser() {
        return Myuser;
    }

    public void setMyuser(String myuser) {
        Myuser = myuser;
    }

    public String Myuser;

    public String getMyplot() {
        return Myplot;
    }

    public void setMyplot(String myplot) {
        Myplot = myplot;
    }

    public String Myplot;

    public String getMyquestion() {
        return Myquestion;
    }

    public void setMyquestion(String myquestion) {
        Myquestion = myquestion;
    }

    public String Myquestion;


    public String getFarmingType() {
        return FarmingType;
    }

    public void setFarmingType(String farmingType) {
        FarmingType = farmingType;
    }

    public String FarmingType;


    public String getShortDescription() {
        return ShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        ShortDescription = shortDescription;
    }


    public String ShortDescription;

    public String getMyfollower() {
        return Myfollower;
    }

    public void setMyfollower(String myfollower) {
        Myfollower = myfollower;
    }

    public String Myfollower;


    public String getMyallenquiry() {
        return Myallenquiry;
    }

    public void setMyallenquiry(String myallenquiry) {
        Myallenquiry = myallenquiry;
    }

    public String Myallenquiry;




    /**
     * All 21 arguments are Strings matched by position. Swapping two of them, such as cMob and
     * cMob1, still compiles but stores each value in the wrong field, so callers must follow this
     * exact order from consultantId to companyName.
     */
    public ConsultantLogin(String consultantId, String cName, String cMob, String cMob1, String cEmail, String cAddress, String districtId, String talukaId, String cropGroupId, String status, String regDate, String cDetails, String cExperience, String education, String photo, String youtubeLink, String fbLink, String websiteLink, String userId, String consultantPin, String companyName) {
        this.consultantId = consultantId;
        this.cName = cName;
        this.cMob = cMob;
        this.cMob1 = cMob1;
        this.cEmail = cEmail;
        this.cAddress = cAddress;
        this.districtId = districtId;
        this.talukaId = talukaId;
        this.cropGroupId = cropGroupId;
        this.status = status;
        this.regDate = regDate;
        this.cDetails = cDetails;
        this.cExperience = cExperience;
        this.education = education;
        this.photo = photo;
        this.youtubeLink = youtubeLink;
        this.fbLink = fbLink;
        this.websiteLink = websiteLink;
        this.userId = userId;
        this.consultantPin = consultantPin;
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String companyName;

    /**
     * Returns whatever was last stored, or null if nothing was. Callers must check before
     * dereferencing.
     */
    public static ConsultantLogin getConsultantLogin() {
        return consultantLogin;
    }

    /**
     * Passing null clears the shared instance. With no locking, a thread reading while another
     * writes may see either the old or the new instance.
     */
    public static void setConsultantLogin(ConsultantLogin consultantLogin) {
        ConsultantLogin.consultantLogin = consultantLogin;
    }

    /**
     * Written by the long constructor and otherwise by the setters below. All are left null by the
     * no-argument constructor.
     */
    public String consultantId;
    public String cName;
    public String cMob;
    public String cMob1;
    public String cEmail;
    public String cAddress;
    public String districtId;
    public String talukaId;
    public String cropGroupId;
    public String status;
    public String regDate;
    public String cDetails;
    public String cExperience;
    public String education;
    public String photo;
    public String youtubeLink;
    public String fbLink;
    public String websiteLink;
    public String userId;
    public String consultantPin;

    /**
     * Leaves every field null. Use it when values will come from setters one at a time.
     */
    public ConsultantLogin() {

    }

    public String getConsultantId() {
        return consultantId;
    }

    public void setConsultantId(String consultantId) {
        this.consultantId = consultantId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcMob() {
        return cMob;
    }

    public void setcMob(String cMob) {
        this.cMob = cMob;
    }

    public String getcMob1() {
        return cMob1;
    }

    public void setcMob1(String cMob1) {
        this.cMob1 = cMob1;
    }

    public String getcEmail() {
        return cEmail;
    }

    public void setcEmail(String cEmail) {
        this.cEmail = cEmail;
    }

    public String getcAddress() {
        return cAddress;
    }

    public void setcAddress(String cAddress) {
        this.cAddress = cAddress;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getTalukaId() {
        return talukaId;
    }

    public void setTalukaId(String talukaId) {
        this.talukaId = talukaId;
    }

    public String getCropGroupId() {
        return cropGroupId;
    }

    public void setCropGroupId(String cropGroupId) {
        this.cropGroupId = cropGroupId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getcDetails() {
        return cDetails;
    }

    public void setcDetails(String cDetails) {
        this.cDetails = cDetails;
    }

    public String getcExperience() {
        return cExperience;
    }

    public void setcExperience(String cExperience) {
        this.cExperience = cExperience;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getFbLink() {
        return fbLink;
    }

    public void setFbLink(String fbLink) {
        this.fbLink = fbLink;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConsultantPin() {
        return consultantPin;
    }

    public void setConsultantPin(String consultantPin) {
        this.consultantPin = consultantPin;
    }
}
