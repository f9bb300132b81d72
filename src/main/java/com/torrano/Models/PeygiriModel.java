/*
 * Flat record of STYC_ fields tagged with SerializedName keys. Here STYC_SPAL_PRPS_RPS is a long and STYC_TYC
 * an int, whereas ShekayatModel holds the same keys as Strings.
 */
package com.torrano.Models;

import com.google.gson.annotations.SerializedName;

public class PeygiriModel {
    @SerializedName("STYC_SPAL_PRPS_RPS")
    public long STYC_SPAL_PRPS_RPS;
    @SerializedName("STYC_STT")
    public String STYC_STT;
    @SerializedName("STYC_TYC")
    public int STYC_TYC;
    @SerializedName("STYC_DES_ONE")
    public String STYC_DES_ONE;
    @SerializedName("STYC_DES_TWO")
    public String STYC_DES_TWO;
    @SerializedName("STYC_DTE")
    public String STYC_DTE;
    @SerializedName("STYC_TYP")
    public String STYC_TYP;

}
