/*
 * Lists CQuestion entries, each holding a b_2-keyed id and description.
 */
package com.torrano.Models;

import java.util.List;

import l4.b_2;

public class QuestionModel {
    @b_2("data")
    public List<CQuestion> data;

    public class CQuestion {
        @b_2("SQUC_QUC")
        public int SQUC_QUC;
        @b_2("SQUC_DES")
        public String SQUC_DES;
        /**
         * AnswerIsTrue has no b_2 key and starts true on every new CQuestion.
         */
        public Boolean AnswerIsTrue = true;

    }

}
