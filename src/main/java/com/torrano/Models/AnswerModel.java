/*
 * Holds a list of CAnswer entries under the data key; each entry pairs the SIQA_ANS string with
 * three int identifiers, every field tagged by its b_2 key.
 */
package com.torrano.Models;

import java.util.List;

import l4.b_2;

public class AnswerModel {
    @b_2("data")
    public List<CAnswer> data;

    public static class CAnswer {
        @b_2("SIQA_SGVQ_SQUC_QUC")
        public int SIQA_SGVQ_SQUC_QUC;
        @b_2("SIQA_SGVQ_SGUS_GUS")
        public int SIQA_SGVQ_SGUS_GUS;

        @b_2("SIQA_ANS")
        public String SIQA_ANS;
        @b_2("SIQA_SPAL_PRPS_RPS")
        public int SIQA_SPAL_PRPS_RPS;
    }

}
