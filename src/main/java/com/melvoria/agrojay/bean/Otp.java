/*
 * Holds a parsed response with an ID, a response code, a message and a list of DATA records, each
 * field mapped from a JSON key by Gson's @SerializedName. The outer fields are private except
 * datas, and Gson fills private fields by reflection, so parsing needs no setters. Each DATA entry
 * carries the values under keys such as USER_ID, FULL_NAME, MOBILE_NO and IS_CONSULTANT. A key
 * missing from the input leaves its field null.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Otp {

    /**
     * ID has no getter or setter, so after parsing it can be reached only by reflection or through
     * an accessor added to the class.
     */
    @SerializedName("ID")
    private String ID;

    @SerializedName("ResponseCode")
    private String ResponseCode;

    @SerializedName("ResponseMessage")
    private String ResponseMessage;

    @SerializedName("DATA")
    public List<DATA> datas;

    public Otp() {
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public List<DATA> getDatas() {
        return datas;
    }

    /**
     * The setter accepts only an ArrayList while the field and the getter use List. A caller
     * holding another List type must copy it into an ArrayList first or assign the public field
     * directly.
     */
    public void setDatas(ArrayList<DATA> datas) {
        this.datas = datas;
    }

    /**
     * DATA is a non-static inner class and, unlike MyQuestion's DATA, it is not Serializable.
     * Creating one in code needs an enclosing Otp, as in otp.new DATA().
     */
    public class DATA {
        @SerializedName("USER_ID")
        public String USER_ID;

        /**
         * Field names differ from their keys here: FULL_NAME fills Fullname, MOBILE_NO fills
         * Mobileno, and EMAIL, PASSWORD and ADDRESS fill Email, Password and Address.
         */
        @SerializedName("FULL_NAME")
        public String Fullname;

        @SerializedName("MOBILE_NO")
        public String Mobileno;

        @SerializedName("EMAIL")
        public String Email;

        @SerializedName("PASSWORD")
        public String Password;

        @SerializedName("PROFILE_PHOTO")
        public String PROFILE_PHOTO;

        @SerializedName("ADDRESS")
        public String Address;

        @SerializedName("TALUKA_ID")
        public String TALUKA_ID;

        @SerializedName("DISTRICT_ID")
        public String DISTRICT_ID;

        @SerializedName("STATUS")
        public String STATUS;

        @SerializedName("C_PIN")
        public String C_PIN;

        @SerializedName("IS_CONSULTANT")
        public String IS_CONSULTANT;

        public String getIS_CONSULTANT() {
            return IS_CONSULTANT;
        }

        public void setIS_CONSULTANT(String IS_CONSULTANT) {
            this.IS_CONSULTANT = IS_CONSULTANT;
        }

        public String getC_PIN() {
            return C_PIN;
        }

        public void setC_PIN(String c_pin) {
            C_PIN = c_pin;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getPROFILE_PHOTO() {
            return PROFILE_PHOTO;
        }

        public void setPROFILE_PHOTO(String PROFILE_PHOTO) {
            this.PROFILE_PHOTO = PROFILE_PHOTO;
        }

        public String getTALUKA_ID() {
            return TALUKA_ID;
        }

        public void setTALUKA_ID(String TALUKA_ID) {
            this.TALUKA_ID = TALUKA_ID;
        }

        public String getDISTRICT_ID() {
            return DISTRICT_ID;
        }

        public void setDISTRICT_ID(String DISTRICT_ID) {
            this.DISTRICT_ID = DISTRICT_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getFullname() {
            return Fullname;
        }

        public void setFullname(String fullname) {
            Fullname = fullname;
        }

        public String getMobileno() {
            return Mobileno;
        }

        public void setMobileno(String mobileno) {
            Mobileno = mobileno;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        /**
         * getProfilePhoto and setProfilePhoto read and write the same PROFILE_PHOTO field as
         * getPROFILE_PHOTO and setPROFILE_PHOTO, so each pair sees the other's changes.
         */
        public String getProfilePhoto() {
            return PROFILE_PHOTO;
        }

        public void setProfilePhoto(String profilePhoto) {
            PROFILE_PHOTO = profilePhoto;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }
    }
}
