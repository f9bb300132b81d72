/*
 * Wraps a list of PeygiriModel entries under the data key.
 */
package com.torrano.Models;

import java.util.List;

import l4.b_2;

public class PeygiriModelList2 {
    @b_2("data")
    public List<PeygiriModel> data;
}
