/*
 * Models a soil report response parsed with Gson: a wrapper with a response code, a message and a
 * DATA list, each entry holding one report's ids, sample details, lab name and a set of measured
 * values, all as text. Both the wrapper and its inner DATA class implement Serializable, so a
 * parsed report can be passed through Java serialization as one object graph. Gson fills fields by
 * reflection from the keys named in @SerializedName, and any key absent from the JSON leaves its
 * field null.
 */
package com.melvoria.agrojay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SoilReport implements Serializable {

    /**
     * Null when the response has no DATA key and possibly empty when it has one; code reading the
     * first report must check both before indexing.
     */
    @SerializedName("DATA")
    public List<DATA> datas;
    /**
     * ResponseCode and ResponseMessage are public here, unlike in Schedule, so they can be read
     * without the getters.
     */
    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;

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

    public void setDatas(List<DATA> datas) {
        this.datas = datas;
    }

    /**
     * A non-static inner class: an instance made through an enclosing SoilReport keeps a reference
     * to it, and Java serialization of such an entry writes that outer object too, so removing
     * Serializable from SoilReport would make serializing such an entry fail.
     */
    public class DATA implements Serializable {

        /**
         * SOILREPORT_ID, USER_ID and PLOT_ID tie the report to a user and plot only as text;
         * nothing here checks that they refer to existing records.
         */
        @SerializedName("SOILREPORT_ID")
        public String SOILREPORT_ID;

        @SerializedName("USER_ID")
        public String USER_ID;

        @SerializedName("PLOT_ID")
        public String PLOT_ID;

        public String getSOILREPORT_ID() {
            return SOILREPORT_ID;
        }

        public void setSOILREPORT_ID(String SOILREPORT_ID) {
            this.SOILREPORT_ID = SOILREPORT_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getPLOT_ID() {
            return PLOT_ID;
        }

        public void setPLOT_ID(String PLOT_ID) {
            this.PLOT_ID = PLOT_ID;
        }

        /**
         * The getters and setters for CROP_ID, CROPGROUP_ID and DATE_OF_SAMPLE sit above their
         * declarations further down; member order has no effect on Gson or on access.
         */
        public String getCROP_ID() {
            return CROP_ID;
        }

        public void setCROP_ID(String CROP_ID) {
            this.CROP_ID = CROP_ID;
        }

        public String getCROPGROUP_ID() {
            return CROPGROUP_ID;
        }

        public void setCROPGROUP_ID(String CROPGROUP_ID) {
            this.CROPGROUP_ID = CROPGROUP_ID;
        }

        public String getDATE_OF_SAMPLE() {
            return DATE_OF_SAMPLE;
        }

        public void setDATE_OF_SAMPLE(String DATE_OF_SAMPLE) {
            this.DATE_OF_SAMPLE = DATE_OF_SAMPLE;
        }

        @SerializedName("CROP_ID")
        public String CROP_ID;
        @SerializedName("CROPGROUP_ID")
        public String CROPGROUP_ID;
        /**
         * The sample date is unparsed text in whatever format the server sends, so sorting reports
         * by it compares characters, not dates.
         */
        @SerializedName("DATE_OF_SAMPLE")
        public String DATE_OF_SAMPLE;
        @SerializedName("SAMPLE_NUMBER")
        public String SAMPLE_NUMBER;
        /**
         * Gson matches keys literally, so each annotation string must match the server's key
         * exactly as spelled; changing any of them would leave that field null after parsing.
         */
        @SerializedName("SERVEY_NUMBER")
        public String SERVEY_NUMBER;
        @SerializedName("LAB_NAME")
        public String LAB_NAME;
        /**
         * Every measured value from PH down to MOLYBDENUM is a String, so a blank, null or
         * non-numeric entry passes through unchanged; charts or thresholds must parse each value
         * and handle those cases.
         */
        @SerializedName("PH")
        public String PH;
        @SerializedName("EC")
        public String EC;
        @SerializedName("ORGANIC_CARBON")
        public String ORGANIC_CARBON;
        @SerializedName("CAL_CARBONATE")
        public String CAL_CARBONATE;
        @SerializedName("NITROGEN")
        public String NITROGEN;
        @SerializedName("PHOSSURUS")
        public String PHOSSURUS;
        @SerializedName("PATASIUM")
        public String PATASIUM;
        @SerializedName("CALCIUM")
        public String CALCIUM;
        @SerializedName("MG")
        public String MG;
        @SerializedName("NA")
        public String NA;
        @SerializedName("SULPHER")
        public String SULPHER;
        @SerializedName("FE")
        public String FE;
        @SerializedName("ZN")
        public String ZN;
        @SerializedName("COPPER")
        public String COPPER;
        @SerializedName("MN")
        public String MN;
        @SerializedName("BORON")
        public String BORON;
        @SerializedName("MOLYBDENUM")
        public String MOLYBDENUM;

        /**
         * The accessors below mirror the public fields one to one without conversion, so setting a
         * value through the field or through its setter has the same effect.
         */
        public String getSAMPLE_NUMBER() {
            return SAMPLE_NUMBER;
        }

        public void setSAMPLE_NUMBER(String SAMPLE_NUMBER) {
            this.SAMPLE_NUMBER = SAMPLE_NUMBER;
        }

        public String getSERVEY_NUMBER() {
            return SERVEY_NUMBER;
        }

        public void setSERVEY_NUMBER(String SERVEY_NUMBER) {
            this.SERVEY_NUMBER = SERVEY_NUMBER;
        }

        public String getLAB_NAME() {
            return LAB_NAME;
        }

        public void setLAB_NAME(String LAB_NAME) {
            this.LAB_NAME = LAB_NAME;
        }

        public String getPH() {
            return PH;
        }

        public void setPH(String PH) {
            this.PH = PH;
        }

        public String getEC() {
            return EC;
        }

        public void setEC(String EC) {
            this.EC = EC;
        }

        public String getORGANIC_CARBON() {
            return ORGANIC_CARBON;
        }

        public void setORGANIC_CARBON(String ORGANIC_CARBON) {
            this.ORGANIC_CARBON = ORGANIC_CARBON;
        }

        public String getCAL_CARBONATE() {
            return CAL_CARBONATE;
        }

        public void setCAL_CARBONATE(String CAL_CARBONATE) {
            this.CAL_CARBONATE = CAL_CARBONATE;
        }

        public String getNITROGEN() {
            return NITROGEN;
        }

        public void setNITROGEN(String NITROGEN) {
            this.NITROGEN = NITROGEN;
        }

        public String getPHOSSURUS() {
            return PHOSSURUS;
        }

        public void setPHOSSURUS(String PHOSSURUS) {
            this.PHOSSURUS = PHOSSURUS;
        }

        public String getPATASIUM() {
            return PATASIUM;
        }

        public void setPATASIUM(String PATASIUM) {
            this.PATASIUM = PATASIUM;
        }

        public String getCALCIUM() {
            return CALCIUM;
        }

        public void setCALCIUM(String CALCIUM) {
            this.CALCIUM = CALCIUM;
        }

        public String getMG() {
            return MG;
        }

        public void setMG(String MG) {
            this.MG = MG;
        }

        public String getNA() {
            return NA;
        }

        public void setNA(String NA) {
            this.NA = NA;
        }

        public String getSULPHER() {
            return SULPHER;
        }

        public void setSULPHER(String SULPHER) {
            this.SULPHER = SULPHER;
        }

        public String getFE() {
            return FE;
        }

        public void setFE(String FE) {
            this.FE = FE;
        }

        public String getZN() {
            return ZN;
        }

        public void setZN(String ZN) {
            this.ZN = ZN;
        }

        public String getCOPPER() {
            return COPPER;
        }

        public void setCOPPER(String COPPER) {
            this.COPPER = COPPER;
        }

        public String getMN() {
            return MN;
        }

        public void setMN(String MN) {
            this.MN = MN;
        }

        public String getBORON() {
            return BORON;
        }

        public void setBORON(String BORON) {
            this.BORON = BORON;
        }

        public String getMOLYBDENUM() {
            return MOLYBDENUM;
        }

        public void setMOLYBDENUM(String MOLYBDENUM) {
            this.MOLYBDENUM = MOLYBDENUM;
        }


    }
}
