/*
 * Lists CQuestion entries, each holding a SerializedName-keyed id and description.
 */
package com.torrano.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QuestionModel {
    @SerializedName("data")
    public List<CQuestion> data;

    public static class CQuestion {
        @SerializedName("SQUC_QUC")
        public int SQUC_QUC;
        @SerializedName("SQUC_DES")
        public String SQUC_DES;
        /**
         * AnswerIsTrue has no SerializedName key and starts true on every new CQuestion.
         */
        public Boolean AnswerIsTrue = true;

    }

}
