/*
 * Record of STYC_ fields, all Strings tagged with b_2 keys. It includes STYC_VOICE_ADR and
 * STYC_TITLE, which PeygiriModel lacks.
 */
package com.torrano.Models;

import l4.b_2;

public class ShekayatModel {

    @b_2("STYC_DES_ONE")
    public String STYC_DES_ONE;
    @b_2("STYC_TITLE")
    public String STYC_TITLE;
    @b_2("STYC_STT")
    public String STYC_STT;
    @b_2("STYC_TYP")
    public String STYC_TYP;
    @b_2("STYC_TYC")
    public String STYC_TYC;
    @b_2("STYC_DTE")
    public String STYC_DTE;
    @b_2("STYC_VOICE_ADR")
    public String STYC_VOICE_ADR;
    @b_2("STYC_SPAL_PRPS_RPS")
    public String STYC_SPAL_PRPS_RPS;



}
