package com.torrano.Models;

import l4.b_2;

public class VerifyModel {
    @b_2("Code")
    public String Code;
    @b_2("MobileNumber")
    public String MobileNumber;
}
