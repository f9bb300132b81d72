/*
 * Shows the yes/no questions of one survey for the selected car and sends the user's answers back.
 * GetFragment sets the survey id, title and event sink before any view exists. onViewCreated binds
 * the views and starts GetData, whose response is stored in the shared GlobalInfo.QuestionsData
 * and drawn by InitDataToView through AdapterQuestions. The submit button runs SendAnswerToServer,
 * which reads that same shared object, so the AnswerIsTrue flags set through the adapter are what
 * get sent. Each request and each outcome switches the same five views between a loading state, a
 * list state and a message in Empty_title.
 */
package com.torrano.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrano.Adapters.AdapterQuestions;
import com.torrano.ApiClient;
import com.torrano.CDialogPlus;
import com.torrano.GlobalInfo;
import com.torrano.MainEvents;
import com.torrano.Models.AnswerModel;
import com.torrano.Models.QuestionModel;
import com.torrano.R;

import java.util.ArrayList;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import com.orhanobut.dialogplus.DialogPlus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsFragment extends Fragment {

    private RecyclerView list;
    private TextView txt_title;
    private Button submitComplaintButton;
    private TextView Empty_title;
    private ContentLoadingProgressBar progressBar;
    /**
     * Never called here; it is only passed to AdapterQuestions.
     */
    private MainEvents events;

    /**
     * Sent as-is with GetQuestionsSurvey, and parsed with Integer.valueOf for every answer. It
     * must therefore hold a decimal integer, or submitting throws NumberFormatException.
     */
    private String surveyID;
    private String title;

    /**
     * Shows only the progress bar, then requests the survey's questions with the current
     * GlobalInfo.LoginInfo. The callbacks arrive later and touch every bound view, so all of them
     * must already be assigned when this runs.
     */
    private void GetData() {
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.INVISIBLE);
        txt_title.setVisibility(View.INVISIBLE);
        submitComplaintButton.setVisibility(View.INVISIBLE);
        Empty_title.setVisibility(View.INVISIBLE);

        Call<ResponseBody> responseCall = ApiClient.getApiService().GetQuestionsSurvey(GlobalInfo.LoginInfo, surveyID);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                progressBar.setVisibility(View.GONE);
                Empty_title.setVisibility(View.VISIBLE);
                Empty_title.setText("ارتباط با سرور برقرار نشد");
                submitComplaintButton.setVisibility(View.GONE);
                list.setVisibility(View.GONE);
                txt_title.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for non-2xx responses, and only a non-null body is
                // handled, so those responses change no view.
                if (response.body() != null) {
                    try {
                        String text = response.body().string();
                        // The result is discarded; the raw body is parsed below
                        text.substring(1, text.length() - 1).replace("\\\"", "\"");

                        Gson gson = new Gson();
                        // Gson.fromJson turns the raw body into a QuestionModel. The result overwrites
                        // GlobalInfo.QuestionsData, which both InitDataToView and
                        // SendAnswerToServer read.
                        GlobalInfo.QuestionsData = gson.fromJson(text, QuestionModel.class);
                        InitDataToView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        Empty_title.setVisibility(View.VISIBLE);
                        Empty_title.setText("خطا در دریافت اطلاعات");
                        submitComplaintButton.setVisibility(View.GONE);
                        list.setVisibility(View.GONE);
                        txt_title.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Use this instead of the constructor: onViewCreated reads title, GetData reads surveyID and
     * InitDataToView passes events, and all three are set only here.
     */
    public static QuestionsFragment GetFragment(MainEvents e, String surveyID, String title) {
        QuestionsFragment fragment = new QuestionsFragment();
        fragment.surveyID = surveyID;
        fragment.events = e;
        fragment.title = title;
        return fragment;
    }

    /**
     * Builds the adapter from the shared GlobalInfo.QuestionsData rather than from a parameter. A
     * present but empty data list still shows the list and the submit button. A missing model or
     * list shows Empty_title with whatever text it already holds.
     */
    private void InitDataToView() {
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (GlobalInfo.QuestionsData != null && GlobalInfo.QuestionsData.data != null) {
            AdapterQuestions adapter = new AdapterQuestions(getContext(), GlobalInfo.QuestionsData, events);
            list.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            txt_title.setVisibility(View.VISIBLE);
            submitComplaintButton.setVisibility(View.VISIBLE);
            Empty_title.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            Empty_title.setVisibility(View.VISIBLE);
            submitComplaintButton.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
            txt_title.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one CAnswer per loaded question, in list order. Each carries the car serial, the
     * survey id, the question's SQUC_QUC, and "1" or "0" from AnswerIsTrue. For example, three
     * questions with only the second marked true send "0", "1", "0". With no questions loaded, the
     * request still goes out with an empty data list.
     */
    private void SendAnswerToServer() {
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.INVISIBLE);
        txt_title.setVisibility(View.INVISIBLE);
        submitComplaintButton.setVisibility(View.INVISIBLE);
        Empty_title.setVisibility(View.INVISIBLE);

        AnswerModel answer = new AnswerModel();
        answer.data = new ArrayList<>();
        if (GlobalInfo.QuestionsData != null && GlobalInfo.QuestionsData.data != null) {
            for (int i = 0; i < GlobalInfo.QuestionsData.data.size(); i++) {
                AnswerModel.CAnswer item = new AnswerModel.CAnswer();
                // GlobalInfo.Selected_Car must be non-null here, because it is dereferenced once
                // per question.
                item.SIQA_SPAL_PRPS_RPS = GlobalInfo.Selected_Car.Serial;
                item.SIQA_SGVQ_SGUS_GUS = Integer.valueOf(surveyID);
                item.SIQA_SGVQ_SQUC_QUC = GlobalInfo.QuestionsData.data.get(i).SQUC_QUC;
                if (GlobalInfo.QuestionsData.data.get(i).AnswerIsTrue) {
                    item.SIQA_ANS = "1";
                } else {
                    item.SIQA_ANS = "0";
                }
                answer.data.add(item);
            }
        }

        Call<ResponseBody> responseCall = ApiClient.getApiService().SetAnswers(answer);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                progressBar.setVisibility(View.GONE);
                Empty_title.setVisibility(View.VISIBLE);
                Empty_title.setText("ارتباط با سرور برقرار نشد");
                submitComplaintButton.setVisibility(View.GONE);
                list.setVisibility(View.GONE);
                txt_title.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String text = response.body().string();
                        Log.e("", text);
                        // Success is recognised only by the word "saved" appearing anywhere in the
                        // body, ignoring case. Any other reply shows the send-error text.
                        if (text.toLowerCase().contains("saved")) {
                            ShowSucssesDialog();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Empty_title.setVisibility(View.VISIBLE);
                            Empty_title.setText("خطا در ارسال اطلاعات");
                            submitComplaintButton.setVisibility(View.GONE);
                            list.setVisibility(View.GONE);
                            txt_title.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        Empty_title.setVisibility(View.VISIBLE);
                        Empty_title.setText("خطا در ارسال اطلاعات");
                        submitComplaintButton.setVisibility(View.GONE);
                        list.setVisibility(View.GONE);
                        txt_title.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shows the list and the title again but leaves the submit button hidden, so the same answers
     * cannot be sent twice from this screen. The OK button calls diag.dismiss() and then popBackStack() on the
     * activity's fragment manager. If building the dialog throws, the same fragment-manager call
     * is made directly, so the flow ends the same way.
     */
    private void ShowSucssesDialog() {
        progressBar.setVisibility(View.INVISIBLE);
        list.setVisibility(View.VISIBLE);
        txt_title.setVisibility(View.VISIBLE);

        try {
            CDialogPlus dialogPlus = new CDialogPlus(getContext(), null);
            DialogPlus diag = dialogPlus.SuccessedDialog("نظرسنجی شما با موفقیت ثبت شد.");
            dialogPlus.OkButton(diag).setOnClickListener(v -> {
                diag.dismiss();
                requireActivity().getSupportFragmentManager().popBackStack();
            });
            // Called only after the OK listener is attached, so the button is wired before
            // diag.show() runs.
            diag.show();
        } catch (Exception e) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_questions, container, false);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every field must be bound before GetData at the end, because GetData changes their
        // visibility at once.
        list = view.findViewById(R.id.list);
        txt_title = view.findViewById(R.id.title);
        txt_title.setText(title);

        submitComplaintButton = view.findViewById(R.id.submitComplaintButton);
        submitComplaintButton.setOnClickListener(v -> {
            SendAnswerToServer();
        });

        Empty_title = view.findViewById(R.id.Empty_title);
        progressBar = view.findViewById(R.id.progressBar);
        GetData();
    }
}
