/*
 * Wraps a list of ShekayatModel entries under the data key.
 */
package com.torrano.Models;

import java.util.List;

import l4.b_2;

public class ShekayatModelList {

    @b_2("data")
    public List<ShekayatModel> data;


}
