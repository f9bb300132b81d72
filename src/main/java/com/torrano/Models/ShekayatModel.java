/*
 * Record of STYC_ fields, all Strings tagged with SerializedName keys. It includes STYC_VOICE_ADR and
 * STYC_TITLE, which PeygiriModel lacks.
 */
package com.torrano.Models;

import com.google.gson.annotations.SerializedName;

public class ShekayatModel {

    @SerializedName("STYC_DES_ONE")
    public String STYC_DES_ONE;
    @SerializedName("STYC_TITLE")
    public String STYC_TITLE;
    @SerializedName("STYC_STT")
    public String STYC_STT;
    @SerializedName("STYC_TYP")
    public String STYC_TYP;
    @SerializedName("STYC_TYC")
    public String STYC_TYC;
    @SerializedName("STYC_DTE")
    public String STYC_DTE;
    @SerializedName("STYC_VOICE_ADR")
    public String STYC_VOICE_ADR;
    @SerializedName("STYC_SPAL_PRPS_RPS")
    public String STYC_SPAL_PRPS_RPS;



}
