/*
 * Wraps a list of CCarModel records under the data key, mapping b_2 keys to fields whose Java
 * names differ from the keys.
 */
package com.torrano.Models;

import l4.b_2;

public class CarModel {
    @b_2("data")
    public java.util.List<CCarModel> data;

    public class CCarModel
    {
        @b_2("EITM_FAR_NAM")
        public String mahsool;
        /**
         * shasi starts as an empty string, so it stays non-null when no value is assigned, while
         * the other String fields start null.
         */
        @b_2("PRPS_SRL")
        public String shasi="";
        @b_2("SPER_NAM ")
        public String name;
        @b_2("SPER_FML")
        public String family;
        @b_2("SPER_FTH_NAM")
        public String name_pedar;
        @b_2("SADD_MBL")
        public String mobile;
        @b_2("SPER_MLI_ECO_COD")
        public String kode_meli;
        /**
         * Serial is a primitive int, so it reads 0 when never assigned.
         */
        @b_2("PRPS_RPS")
        public int Serial;
        @b_2("SIVO_BIL_NUM")
        public String shomare_faktor;
        @b_2("SSCN_CNT_NUM")
        public String shomare_gharardad;
        @b_2("SSCN_CNT_DTE")
        public String tarikh_gharardad;

    }
}
