/*
 * Wraps a list of CPeygiriListModel records under the data key.
 */
package com.torrano.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PeygiriListModel
{
    @SerializedName("data")
    public List<CPeygiriListModel> data;

    public class CPeygiriListModel
    {
        /**
         * Besides its value key, each field lists alternate spellings that differ only in case,
         * such as styc_title and Styc_title.
         */
        @SerializedName(alternate = {"styc_title", "Styc_title"},value="STYC_TITLE")
        public String STYC_TITLE;
        @SerializedName(alternate = {"styc_tyc", "Styc_tyc","Styc_Tyc"},value="STYC_TYC")
        public String STYC_TYC;
        @SerializedName(alternate = {"prps_srl", "Prps_srl"},value="PRPS_SRL")
        public int PRPS_SRL;
    }
}
