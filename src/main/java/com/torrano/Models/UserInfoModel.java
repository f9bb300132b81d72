/*
 * Wraps a list of CUser records under the data key; every field is a String tagged with a b_2 key.
 */
package com.torrano.Models;

import java.util.List;

import l4.b_2;

public class UserInfoModel {
    @b_2("data")
    public List<CUser> data;

    /**
     * Most fields take names unlike their keys, such as SADD_MBL becoming mobile.
     * SPER_BRT_PAT_DTE, SADD_TL1 and SADD_TL2 keep the key as the field name.
     */
    public class CUser {
        @b_2("SPER_NAM")
        public String name;
        @b_2("SPER_BRT_PAT_DTE")
        public String SPER_BRT_PAT_DTE;
        @b_2("SPER_MLI_ECO_COD")
        public String kode_meli;
        @b_2("SPER_FTH_NAM")
        public String pedar;
        @b_2("SPER_FML")
        public String family;
        @b_2("GSTE_FAR_NAM")
        public String ostan;
        @b_2("SADD_GCTY_NAM")
        public String shahr;
        @b_2("SADD_ADR")
        public String address;
        @b_2("SADD_TL1")
        public String SADD_TL1;
        @b_2("SADD_TL2")
        public String SADD_TL2;
        @b_2("SADD_MBL")
        public String mobile;
    }

}
