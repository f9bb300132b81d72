/*
 * Flat record of STYC_ fields tagged with b_2 keys. Here STYC_SPAL_PRPS_RPS is a long and STYC_TYC
 * an int, whereas ShekayatModel holds the same keys as Strings.
 */
package com.torrano.Models;

import l4.b_2;

public class PeygiriModel {
    @b_2("STYC_SPAL_PRPS_RPS")
    public long STYC_SPAL_PRPS_RPS;
    @b_2("STYC_STT")
    public String STYC_STT;
    @b_2("STYC_TYC")
    public int STYC_TYC;
    @b_2("STYC_DES_ONE")
    public String STYC_DES_ONE;
    @b_2("STYC_DES_TWO")
    public String STYC_DES_TWO;
    @b_2("STYC_DTE")
    public String STYC_DTE;
    @b_2("STYC_TYP")
    public String STYC_TYP;

}
