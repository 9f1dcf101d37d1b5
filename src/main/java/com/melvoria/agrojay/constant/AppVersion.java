/*
 * Holds the parsed form of a JSON reply carrying a response code, a message and a DATA array,
 * bound by Gson through the @SerializedName keys. Each element of that array becomes a DATA
 * instance whose fields are all Strings, so counts and points arrive as text and the caller must
 * parse them. The class has no logic: getters and setters only read and write public fields, which
 * other code can also reach directly. Gson fills the fields after the object exists, so nothing
 * here validates or defaults them.
 */
package com.melvoria.agrojay.constant;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppVersion {

    /**
     * Gson matches the annotation string, not the field name, against the JSON key. Renaming the
     * field is harmless, but editing the string breaks the binding. A key missing from the reply
     * leaves the field null.
     */
    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    /**
     * Declared as ArrayList so Gson builds that concrete type. It is null when the reply has no
     * DATA key, so check it before indexing or iterating.
     */
    @SerializedName("DATA")
    public ArrayList<DATA> datas;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned List
     * alter this object. The List return type is wider than the ArrayList the setter accepts.
     */
    public List<DATA> getDatas() {
        return datas;
    }

    /**
     * Replaces the reference outright, so later changes to the passed list show through getDatas.
     */
    public void setDatas(ArrayList<DATA> datas) {
        this.datas = datas;
    }


    /**
     * A non-static inner class, so creating one with new needs an enclosing AppVersion instance,
     * written as reply.new DATA().
     */
    public class DATA {
        /**
         * Keys are copied verbatim from the reply, spelling included. Each one must match the
         * server's key exactly, or its field stays null.
         */
        @SerializedName("IS_KSK")
        public String IS_KSK;

        @SerializedName("C_PIN")
        public String C_PIN;
        @SerializedName("IS_CONSULTANT")
        public String IS_CONSULTANT;
        @SerializedName("APP_VARSION")
        public String APP_VARSION;
        @SerializedName("USER_STATUS")
        public String USER_STATUS;
        @SerializedName("LENQUIRY_STATUS")
        public String LENQUIRY_STATUS;
        @SerializedName("SHAREPOINT")
        public String SHAREPOINT;
        /**
         * Counts such as this one are Strings. Summing or comparing them needs Integer.parseInt or
         * similar, which throws NumberFormatException on null or non-numeric text.
         */
        @SerializedName("LIKE_CNT")
        public String LIKE_CNT;
        @SerializedName("MY_POST")
        public String MY_POST;
        @SerializedName("COMMENT_CNT")
        public String COMMENT_CNT;
        @SerializedName("FOLLOWER_CNT")
        public String FOLLOWER_CNT;
        @SerializedName("SHARECNT")
        public String SHARECNT;
        @SerializedName("CONSULTANT_TYPE")
        public String CONSULTANT_TYPE;
        @SerializedName("AGROJAY_VIDEO")
        public String AGROJAY_VIDEO;
        @SerializedName("MY_ENQUIRY_CNT")
        public String MY_ENQUIRY_CNT;
        @SerializedName("MYQR_CODE")
        public String MYQR_CODE;
        @SerializedName("PROMOCODE_CNT")
        public String PROMOCODE_CNT;
        @SerializedName("CROP_FD_STATUS")
        public String CROP_FD_STATUS;
        @SerializedName("IS_BUSSINESS_ENQUIRY")
        public String IS_BUSSINESS_ENQUIRY;
        @SerializedName("NOT_SCOUNT")
        public String NOT_SCOUNT;
        @SerializedName("MORQUE_MSG_TC")
        public String MORQUE_MSG_TC;
        @SerializedName("MORQUE_MSG_DESC")
        public String MORQUE_MSG_DESC;
        @SerializedName("PLOT_STATUS")
        public String PLOT_STATUS;
        @SerializedName("MORQUE_MSG")
        public String MORQUE_MSG;
        @SerializedName("PLOT_CNT")
        public String PLOT_CNT;
        /**
         * Point values are text too, so parse them before doing arithmetic. Parsing "150" and "20"
         * gives 150 and 20, whereas comparing the strings themselves puts "150" before "20".
         */
        @SerializedName("CURRENT_AVL_POINT")
        public String CURRENT_AVL_POINT;
        /**
         * Message and info fields such as this one pass through unchanged. Any formatting or
         * length limit is left to whatever displays them.
         */
        @SerializedName("COMPANY_INFO")
        public String COMPANY_INFO;
        @SerializedName("NEXT_LEVEL_MSG")
        public String NEXT_LEVEL_MSG;
        @SerializedName("NEXT_LEVEL_POINT")
        public String NEXT_LEVEL_POINT;
        @SerializedName("CURRENT_LEVEL")
        public String CURRENT_LEVEL;
        @SerializedName("PROFILE_MSG")
        public String PROFILE_MSG;

        /**
         * Accessors follow no field order and only return or overwrite the public field. They add
         * no checks, so a setter accepts null or any text.
         */
        public String getIS_KSK() {
            return IS_KSK;
        }

        public void setIS_KSK(String IS_KSK) {
            this.IS_KSK = IS_KSK;
        }

        public String getPROMOCODE_CNT() {
            return PROMOCODE_CNT;
        }

        public void setPROMOCODE_CNT(String PROMOCODE_CNT) {
            this.PROMOCODE_CNT = PROMOCODE_CNT;
        }

        public String getCOMPANY_INFO() {
            return COMPANY_INFO;
        }

        public void setCOMPANY_INFO(String COMPANY_INFO) {
            this.COMPANY_INFO = COMPANY_INFO;
        }

        public String getNEXT_LEVEL_MSG() {
            return NEXT_LEVEL_MSG;
        }

        public void setNEXT_LEVEL_MSG(String NEXT_LEVEL_MSG) {
            this.NEXT_LEVEL_MSG = NEXT_LEVEL_MSG;
        }

        public String getCURRENT_AVL_POINT() {
            return CURRENT_AVL_POINT;
        }

        public void setCURRENT_AVL_POINT(String CURRENT_AVL_POINT) {
            this.CURRENT_AVL_POINT = CURRENT_AVL_POINT;
        }

        public String getNEXT_LEVEL_POINT() {
            return NEXT_LEVEL_POINT;
        }

        public void setNEXT_LEVEL_POINT(String NEXT_LEVEL_POINT) {
            this.NEXT_LEVEL_POINT = NEXT_LEVEL_POINT;
        }

        public String getCURRENT_LEVEL() {
            return CURRENT_LEVEL;
        }

        public void setCURRENT_LEVEL(String CURRENT_LEVEL) {
            this.CURRENT_LEVEL = CURRENT_LEVEL;
        }

        public String getPROFILE_MSG() {
            return PROFILE_MSG;
        }

        public void setPROFILE_MSG(String PROFILE_MSG) {
            this.PROFILE_MSG = PROFILE_MSG;
        }

        public String getNOT_SCOUNT() {
            return NOT_SCOUNT;
        }

        public void setNOT_SCOUNT(String NOT_SCOUNT) {
            this.NOT_SCOUNT = NOT_SCOUNT;
        }

        public String getIS_BUSSINESS_ENQUIRY() {
            return IS_BUSSINESS_ENQUIRY;
        }

        public void setIS_BUSSINESS_ENQUIRY(String IS_BUSSINESS_ENQUIRY) {
            this.IS_BUSSINESS_ENQUIRY = IS_BUSSINESS_ENQUIRY;
        }

        public String getCROP_FD_STATUS() {
            return CROP_FD_STATUS;
        }

        public void setCROP_FD_STATUS(String CROP_FD_STATUS) {
            this.CROP_FD_STATUS = CROP_FD_STATUS;
        }

        public String getMYQR_CODE() {
            return MYQR_CODE;
        }

        public void setMYQR_CODE(String MYQR_CODE) {
            this.MYQR_CODE = MYQR_CODE;
        }

        public String getMY_ENQUIRY_CNT() {
            return MY_ENQUIRY_CNT;
        }

        public void setMY_ENQUIRY_CNT(String MY_ENQUIRY_CNT) {
            this.MY_ENQUIRY_CNT = MY_ENQUIRY_CNT;
        }

        public String getAGROJAY_VIDEO() {
            return AGROJAY_VIDEO;
        }

        public void setAGROJAY_VIDEO(String AGROJAY_VIDEO) {
            this.AGROJAY_VIDEO = AGROJAY_VIDEO;
        }

        public String getCONSULTANT_TYPE() {
            return CONSULTANT_TYPE;
        }

        public void setCONSULTANT_TYPE(String CONSULTANT_TYPE) {
            this.CONSULTANT_TYPE = CONSULTANT_TYPE;
        }

        public String getFOLLOWER_CNT() {
            return FOLLOWER_CNT;
        }

        public void setFOLLOWER_CNT(String FOLLOWER_CNT) {
            this.FOLLOWER_CNT = FOLLOWER_CNT;
        }

        public String getCOMMENT_CNT() {
            return COMMENT_CNT;
        }

        public void setCOMMENT_CNT(String COMMENT_CNT) {
            this.COMMENT_CNT = COMMENT_CNT;
        }

        public String getLIKE_CNT() {
            return LIKE_CNT;
        }

        public void setLIKE_CNT(String LIKE_CNT) {
            this.LIKE_CNT = LIKE_CNT;
        }

        public String getMY_POST() {
            return MY_POST;
        }

        public void setMY_POST(String MY_POST) {
            this.MY_POST = MY_POST;
        }

        public String getUSER_STATUS() {
            return USER_STATUS;
        }

        public void setUSER_STATUS(String USER_STATUS) {
            this.USER_STATUS = USER_STATUS;
        }

        public String getC_PIN() {
            return C_PIN;
        }

        public void setC_PIN(String C_PIN) {
            this.C_PIN = C_PIN;
        }

        /**
         * Flag-like fields hold whatever text the reply sends, and this class fixes no meaning for
         * their values. Testing one with a literal-first equals, as in
         * "Y".equals(getIS_CONSULTANT()), stays null-safe when the key was absent. Calling equals
         * on the getter result instead throws NullPointerException in that case.
         */
        public String getIS_CONSULTANT() {
            return IS_CONSULTANT;
        }

        public void setIS_CONSULTANT(String IS_CONSULTANT) {
            this.IS_CONSULTANT = IS_CONSULTANT;
        }

        public String getSHARECNT() {
            return SHARECNT;
        }

        public void setSHARECNT(String SHARECNT) {
            this.SHARECNT = SHARECNT;
        }

        public String getLENQUIRY_STATUS() {
            return LENQUIRY_STATUS;
        }

        public void setLENQUIRY_STATUS(String LENQUIRY_STATUS) {
            this.LENQUIRY_STATUS = LENQUIRY_STATUS;
        }

        public String getSHAREPOINT() {
            return SHAREPOINT;
        }

        public void setSHAREPOINT(String SHAREPOINT) {
            this.SHAREPOINT = SHAREPOINT;
        }

        public String getMORQUE_MSG_TC() {
            return MORQUE_MSG_TC;
        }

        public void setMORQUE_MSG_TC(String MORQUE_MSG_TC) {
            this.MORQUE_MSG_TC = MORQUE_MSG_TC;
        }

        public String getMORQUE_MSG_DESC() {
            return MORQUE_MSG_DESC;
        }

        public void setMORQUE_MSG_DESC(String MORQUE_MSG_DESC) {
            this.MORQUE_MSG_DESC = MORQUE_MSG_DESC;
        }

        public String getPLOT_STATUS() {
            return PLOT_STATUS;
        }

        public void setPLOT_STATUS(String PLOT_STATUS) {
            this.PLOT_STATUS = PLOT_STATUS;
        }

        public String getMORQUE_MSG() {
            return MORQUE_MSG;
        }

        public void setMORQUE_MSG(String MORQUE_MSG) {
            this.MORQUE_MSG = MORQUE_MSG;
        }

        public String getPLOT_CNT() {
            return PLOT_CNT;
        }

        public void setPLOT_CNT(String PLOT_CNT) {
            this.PLOT_CNT = PLOT_CNT;
        }

        /**
         * Returned as sent, with no version parsing. Comparing versions needs the caller to split
         * and parse the text, since plain string order puts "10" before "9".
         */
        public String getAPP_VARSION() {
            return APP_VARSION;
        }

        public void setAPP_VARSION(String APP_VARSION) {
            this.APP_VARSION = APP_VARSION;
        }
    }
}
