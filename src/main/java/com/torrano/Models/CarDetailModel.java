/*
 * Wraps a list of CCarDetail records under the data key; every record field is a String tagged
 * with a SerializedName key whose text differs from the Java field name.
 */
package com.torrano.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CarDetailModel {
    @SerializedName("data")
    public List<CCarDetail> data;


    /**
     * As a non-static inner class, each CCarDetail instance is tied to an enclosing CarDetailModel
     * and cannot be created without one.
     */
    public class CCarDetail
    {
        @SerializedName("GSTE_FAR_NAM")
        public String shahr;
        @SerializedName("SPUS_NUM_COD")
        public String code_shomare_gozari;
        @SerializedName("SPUT_DES")
        public String karbari;
        @SerializedName("SSCN_CNT_NUM")
        public String shomare_gharardad;
        @SerializedName("EPGP_NAM")
        public String group_mahsool;
        @SerializedName("SPUS_CAP")
        public String zarfiat;
        @SerializedName("SPAL_MDL")
        public String model;
        @SerializedName("SPUS_TIP")
        public String tip;
        @SerializedName("PRPS_SRL")
        public String shasi;
        @SerializedName("EITM_PRT_NUM")
        public String shomare_party;
        @SerializedName("EITM_FAR_NAM")
        public String name;
        @SerializedName("ETDS_NAM")
        public String rang;
    }
}
