/*
 * Wraps a list of CCarDetail records under the data key; every record field is a String tagged
 * with a b_2 key whose text differs from the Java field name.
 */
package com.torrano.Models;

import java.util.List;

import l4.b_2;

public class CarDetailModel {
    @b_2("data")
    public List<CCarDetail> data;


    /**
     * As a non-static inner class, each CCarDetail instance is tied to an enclosing CarDetailModel
     * and cannot be created without one.
     */
    public class CCarDetail
    {
        @b_2("GSTE_FAR_NAM")
        public String shahr;
        @b_2("SPUS_NUM_COD")
        public String code_shomare_gozari;
        @b_2("SPUT_DES")
        public String karbari;
        @b_2("SSCN_CNT_NUM")
        public String shomare_gharardad;
        @b_2("EPGP_NAM")
        public String group_mahsool;
        @b_2("SPUS_CAP")
        public String zarfiat;
        @b_2("SPAL_MDL")
        public String model;
        @b_2("SPUS_TIP")
        public String tip;
        @b_2("PRPS_SRL")
        public String shasi;
        @b_2("EITM_PRT_NUM")
        public String shomare_party;
        @b_2("EITM_FAR_NAM")
        public String name;
        @b_2("ETDS_NAM")
        public String rang;
    }
}
