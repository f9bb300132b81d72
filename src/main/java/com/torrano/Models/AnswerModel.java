/*
 * Holds a list of CAnswer entries under the data key; each entry pairs the SIQA_ANS string with
 * three int identifiers, every field tagged by its SerializedName key.
 */
package com.torrano.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AnswerModel {
    @SerializedName("data")
    public List<CAnswer> data;

    public static class CAnswer {
        @SerializedName("SIQA_SGVQ_SQUC_QUC")
        public int SIQA_SGVQ_SQUC_QUC;
        @SerializedName("SIQA_SGVQ_SGUS_GUS")
        public int SIQA_SGVQ_SGUS_GUS;

        @SerializedName("SIQA_ANS")
        public String SIQA_ANS;
        @SerializedName("SIQA_SPAL_PRPS_RPS")
        public int SIQA_SPAL_PRPS_RPS;
    }

}
