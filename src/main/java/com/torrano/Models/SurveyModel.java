/*
 * Lists CSurvey entries whose String fields are renamed from their b_2 keys, for example PRPS_SRL
 * to VIN and SGUS_NAM to Title.
 */
package com.torrano.Models;

import java.util.List;

import l4.b_2;

public class SurveyModel {

    @b_2("data")
    public List<CSurvey> data;

    public class CSurvey{

        @b_2("PRPS_SRL")
        public String VIN;
        @b_2("SGUS_COD")
        public String SGUS_COD;
        @b_2("SGUS_NAM")
        public String Title;
        @b_2("SUPI_STS")
        public String Sts;
        @b_2("SGUS_GUS")
        public String Shomare_nazarsanji;
    }



}
