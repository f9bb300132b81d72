/*
 * Wraps a list of ShekayatModel entries under the data key.
 */
package com.torrano.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShekayatModelList {

    @SerializedName("data")
    public List<ShekayatModel> data;


}
