/*
 * Lists CSurvey entries whose String fields are renamed from their SerializedName keys, for example PRPS_SRL
 * to VIN and SGUS_NAM to Title.
 */
package com.torrano.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SurveyModel {

    @SerializedName("data")
    public List<CSurvey> data;

    public class CSurvey{

        @SerializedName("PRPS_SRL")
        public String VIN;
        @SerializedName("SGUS_COD")
        public String SGUS_COD;
        @SerializedName("SGUS_NAM")
        public String Title;
        @SerializedName("SUPI_STS")
        public String Sts;
        @SerializedName("SGUS_GUS")
        public String Shomare_nazarsanji;
    }



}
