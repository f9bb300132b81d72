/*
 * Lists the surveys available for the selected car, giving each row the event sink through
 * Adapter_Survey. onViewCreated binds the list, the empty-state text and the progress bar, then
 * calls GetData. GetData first writes the car's shasi value into the shared GlobalInfo.LoginInfo
 * and then posts that object, so the shared login data changes as a side effect. The response is
 * converted into a SurveyModel kept in data, and then either shown or replaced by a not-found or
 * error message.
 */
package com.torrano.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrano.Adapters.Adapter_Survey;
import com.torrano.ApiClient;
import com.torrano.GlobalInfo;
import com.torrano.MainEvents;
import com.torrano.Models.SurveyModel;
import com.torrano.R;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyFragment extends Fragment {
    private MainEvents events;
    /**
     * Holds the most recently converted response and is overwritten on every fetch.
     */
    private SurveyModel data;

    private RecyclerView list;
    private TextView Empty_title;
    private ContentLoadingProgressBar progressBar;

    private void GetData() {
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.INVISIBLE);
        Empty_title.setVisibility(View.INVISIBLE);
        // Changes the shared login object, so every later request that sends GlobalInfo.LoginInfo
        // carries this car's value as VIN. Both GlobalInfo.LoginInfo and GlobalInfo.Selected_Car
        // must be non-null here.
        GlobalInfo.LoginInfo.VIN = GlobalInfo.Selected_Car.shasi;
        Call<ResponseBody> responseCall = ApiClient.getApiService().GetSurvey(GlobalInfo.LoginInfo);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Any exception thrown while changing the views is caught and ignored here.
                try {
                    progressBar.setVisibility(View.GONE);
                    Empty_title.setVisibility(View.VISIBLE);
                    Empty_title.setText("ارتباط با سرور برقرار نشد");
                    list.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A successful response with a non-null body fills the views; other responses show
                // the error message.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            String text = response.body().string();

                            Gson gson = new Gson();
                            data = gson.fromJson(text, SurveyModel.class);

                            list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

                            // A null model, a null list and an empty list all show the not-found
                            // message instead of an empty list.
                            if (data != null && data.data != null && !data.data.isEmpty()) {
                                Adapter_Survey adapter = new Adapter_Survey(getContext(), data, events);
                                list.setAdapter(adapter);

                                progressBar.setVisibility(View.GONE);
                                list.setVisibility(View.VISIBLE);
                                Empty_title.setVisibility(View.INVISIBLE);
                            } else {
                                Empty_title.setVisibility(View.VISIBLE);
                                Empty_title.setText("موردی یافت نشد");
                                list.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Empty_title.setVisibility(View.VISIBLE);
                            Empty_title.setText("خطا در دریافت اطلاعات");
                            list.setVisibility(View.GONE);
                        }
                    }
                }
                if (!response.isSuccessful() || response.body() == null) {
                    progressBar.setVisibility(View.GONE);
                    Empty_title.setVisibility(View.VISIBLE);
                    Empty_title.setText("خطا در دریافت اطلاعات");
                    list.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Sets the event sink directly on the new instance, which is then handed to each adapter row;
     * a recreated instance takes the host activity instead.
     */
    public static SurveyFragment GetFragment(MainEvents e) {
        SurveyFragment fragment = new SurveyFragment();
        fragment.events = e;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_survey, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.list);
        Empty_title = view.findViewById(R.id.Empty_title);
        progressBar = view.findViewById(R.id.progressBar);
        if (events == null) events = (MainEvents) requireActivity();
        GetData();
    }
}
