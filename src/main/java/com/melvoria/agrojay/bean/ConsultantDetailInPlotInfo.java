/*
 * A plain holder for one consultant's details. The screens write its public fields from the
 * server's JSON and read them back through getters that cover only part of the fields; the others
 * are read as fields or not at all. All values, counts and ratings included, are Strings, so any
 * arithmetic has to parse them first.
 */
package com.melvoria.agrojay.bean;

/**
 * A consultant's details as shown on the plot-info consultant screen and the consultant detail
 * screen; the screens fill the fields from the server's JSON and read them back through the getters.
 */
public class ConsultantDetailInPlotInfo {

    /**
     * Both companyname and C_COMPANYNAME exist as separate fields, each with its own getter, and
     * either may be set without the other; the mixed spellings follow the keys the screens copy
     * from.
     */
    public String row, consultantId, cName, cMob, cMob1, cEmail, cAddress, districtId, talukaId, cropGroupId, cExperience, cDetails, cShortdesc, status, regDate, districtName, talukaName, cropGroupName, education, photo, youtubeLink, fbLink, websiteLink, rating, reviewStatus, companyname, C_COMPANYNAME, followStatus, consultantFollower, con_category, visitor_count;

    /**
     * Returns the upper-case C_COMPANYNAME field only, never companyname.
     */
    public String getC_COMPANYNAME() {
        return C_COMPANYNAME;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCon_category() {
        return con_category;
    }

    public String getConsultantFollower() {
        return consultantFollower;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEducation() {
        return education;
    }

    public String getFbLink() {
        return fbLink;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Rating is kept as text, so comparing or averaging needs a parse first.
     */
    public String getRating() {
        return rating;
    }

    public String getVisitor_count() {
        return visitor_count;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public String getcAddress() {
        return cAddress;
    }

    public String getcDetails() {
        return cDetails;
    }

    public String getcEmail() {
        return cEmail;
    }

    public String getcExperience() {
        return cExperience;
    }

    public String getcMob() {
        return cMob;
    }

    public String getcMob1() {
        return cMob1;
    }

    public String getcName() {
        return cName;
    }

    public String getcShortdesc() {
        return cShortdesc;
    }
}
