/*
 * Maps a login response through Gson: a code and a message at the top level, and an ArrayList of
 * DATA user records under "DATA". Each record carries account details, location ids, a status and
 * consultant-related values, all as Strings. Any test on flags such as STATUS or IS_CONSULTANT is
 * therefore a string comparison. The accessors assign or return fields directly, without checks.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Login {

    /**
     * These two fields are private, unlike datas, but Gson fills private fields by reflection, so
     * they are still populated. Code outside the class reads them only through the getters.
     */
    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;
    /**
     * Declared as ArrayList, so Gson builds that type. A missing or null "DATA" key leaves the
     * field null, while "DATA": [] gives an empty list.
     */
    @SerializedName("DATA")
    public ArrayList<DATA> datas;

    /**
     * Inner, non-static class, so building one in Java code needs an enclosing Login, as in
     * login.new DATA(). Unlike the LeafReport rows, it does not implement Serializable.
     */
    public class DATA{

        @SerializedName("USER_ID")
        public String USER_ID;
        /**
         * Several Java names here differ from their keys, such as Fullname for "FULL_NAME" and
         * Mobileno for "MOBILE_NO". The annotation value, not the field name, decides which key is
         * read.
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
        public String ProfilePhoto;
        @SerializedName("ADDRESS")
        public String Address;
        @SerializedName("STATUS")
        public String STATUS;
        @SerializedName("CONSULTANT_ID")
        public String CONSULTANT_ID;

        public String getCONSULTANT_ID() {
            return CONSULTANT_ID;
        }

        public void setCONSULTANT_ID(String CONSULTANT_ID) {
            this.CONSULTANT_ID = CONSULTANT_ID;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        /**
         * Field declarations are interleaved with the accessors. Gson maps by annotation name, so
         * a field's position in the class has no effect.
         */
        @SerializedName("IS_CONSULTANT")
        public String IS_CONSULTANT;

        public String getIS_CONSULTANT() {
            return IS_CONSULTANT;
        }

        public void setIS_CONSULTANT(String IS_CONSULTANT) {
            this.IS_CONSULTANT = IS_CONSULTANT;
        }


        /**
         * C_PIN is held as text, and nothing here checks its length or characters.
         */
        @SerializedName("C_PIN")
        public String C_PIN;

        public String getC_PIN() {
            return C_PIN;
        }

        public void setC_PIN(String c_PIN) {
            C_PIN = c_PIN;
        }

        /**
         * TALUKA_ID and DISTRICT_ID are ids kept as Strings, so comparing them needs equals rather
         * than ==.
         */
        @SerializedName("TALUKA_ID")
        public String TALUKA_ID;
        @SerializedName("DISTRICT_ID")
        public String DISTRICT_ID;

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

        public String getProfilePhoto() {
            return ProfilePhoto;
        }

        public void setProfilePhoto(String profilePhoto) {
            ProfilePhoto = profilePhoto;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }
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

    /**
     * Returns the same list object this response holds, so edits through it change this Login.
     */
    public ArrayList<DATA> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<DATA> datas) {
        this.datas = datas;
    }
}
