package com.torrano.Models;

import com.google.gson.annotations.SerializedName;

public class VerifyModel {
    @SerializedName("Code")
    public String Code;
    @SerializedName("MobileNumber")
    public String MobileNumber;
}
