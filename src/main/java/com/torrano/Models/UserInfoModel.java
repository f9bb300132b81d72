/*
 * Wraps a list of CUser records under the data key; every field is a String tagged with a SerializedName key.
 */
package com.torrano.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserInfoModel {
    @SerializedName("data")
    public List<CUser> data;

    /**
     * Most fields take names unlike their keys, such as SADD_MBL becoming mobile.
     * SPER_BRT_PAT_DTE, SADD_TL1 and SADD_TL2 keep the key as the field name.
     */
    public class CUser {
        @SerializedName("SPER_NAM")
        public String name;
        @SerializedName("SPER_BRT_PAT_DTE")
        public String SPER_BRT_PAT_DTE;
        @SerializedName("SPER_MLI_ECO_COD")
        public String kode_meli;
        @SerializedName("SPER_FTH_NAM")
        public String pedar;
        @SerializedName("SPER_FML")
        public String family;
        @SerializedName("GSTE_FAR_NAM")
        public String ostan;
        @SerializedName("SADD_GCTY_NAM")
        public String shahr;
        @SerializedName("SADD_ADR")
        public String address;
        @SerializedName("SADD_TL1")
        public String SADD_TL1;
        @SerializedName("SADD_TL2")
        public String SADD_TL2;
        @SerializedName("SADD_MBL")
        public String mobile;
    }

}
