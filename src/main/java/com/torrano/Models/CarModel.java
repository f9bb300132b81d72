/*
 * Wraps a list of CCarModel records under the data key, mapping SerializedName keys to fields whose Java
 * names differ from the keys.
 */
package com.torrano.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarModel {
    @SerializedName("data")
    public List<CCarModel> data;

    public class CCarModel
    {
        @SerializedName("EITM_FAR_NAM")
        public String mahsool;
        /**
         * Gson builds this inner class without running its constructor, so the "" initializer is
         * skipped and a record without PRPS_SRL leaves shasi null, as its readers allow for.
         */
        @SerializedName("PRPS_SRL")
        public String shasi="";
        @SerializedName("SPER_NAM")
        public String name;
        @SerializedName("SPER_FML")
        public String family;
        @SerializedName("SPER_FTH_NAM")
        public String name_pedar;
        @SerializedName("SADD_MBL")
        public String mobile;
        @SerializedName("SPER_MLI_ECO_COD")
        public String kode_meli;
        /**
         * Serial is a primitive int, so it reads 0 when never assigned.
         */
        @SerializedName("PRPS_RPS")
        public int Serial;
        @SerializedName("SIVO_BIL_NUM")
        public String shomare_faktor;
        @SerializedName("SSCN_CNT_NUM")
        public String shomare_gharardad;
        @SerializedName("SSCN_CNT_DTE")
        public String tarikh_gharardad;

    }
}
