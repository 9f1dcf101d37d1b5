/*
 * A holder for one of a farmer's plots in the consultant's lists, with public String fields and
 * getters for a part of them. Location, area, amounts and counts are all text, so a map or any sum
 * has to parse them first.
 */
package com.melvoria.agrojay.bean;

/**
 * A plot of a farmer under the consultant, with its farmer, crop, payment and visits, as the
 * consultant's lists read it (plot registrations, enquiries, questions, schedules).
 */
public class UserPlotConsultant {
    /**
     * Fields without getters, such as prunningDate, nextVisitdate and csName, are read directly as
     * public fields.
     */
    public String row, plotId, plotName, cropId, cropGroupId, latitude, longitude, soilType, referenceNo, sourceOfWater, totalArea, plotPrice, transactionId, paymentStatus, amount, paymentDate, serviceEndDate, note, regDate, status, cropGroupName, cropName, prunningDate, age, csId, csName, plotDay, fullName, userId, mobileNo, profilePhoto, packageName, pendingAmount, paidAmount, visitCount, nextVisitdate, msg_count;

    public String getCropGroupName() {
        return cropGroupName;
    }

    public String getCropName() {
        return cropName;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Latitude and longitude are Strings; a map marker needs both parsed to doubles, and an empty
     * or non-numeric value fails the parse.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMsg_count() {
        return msg_count;
    }

    public String getNote() {
        return note;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * paidAmount and pendingAmount are kept apart from amount and are not derived from it here;
     * each comes as the server sends it.
     */
    public String getPaidAmount() {
        return paidAmount;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPendingAmount() {
        return pendingAmount;
    }

    public String getPlotId() {
        return plotId;
    }

    public String getPlotName() {
        return plotName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getServiceEndDate() {
        return serviceEndDate;
    }

    public String getSoilType() {
        return soilType;
    }

    public String getSourceOfWater() {
        return sourceOfWater;
    }

    public String getTotalArea() {
        return totalArea;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The visit count is text, like msg_count.
     */
    public String getVisitCount() {
        return visitCount;
    }
}
