/*
 * Wraps a list of PeygiriModel entries under the data key.
 */
package com.torrano.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PeygiriModelList2 {
    @SerializedName("data")
    public List<PeygiriModel> data;
}
