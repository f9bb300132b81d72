/*
 * Inflates fragment_car_detail and, once its view exists, starts two independent asynchronous
 * Retrofit calls that send GlobalInfo.LoginInfo. For each reply, the body text and a target class
 * are passed to new Gson().fromJson, and the result is stored in a field. The view is never updated from
 * these fields. The calls are started in the order car info, then survey, but their replies can
 * arrive in either order.
 */
package com.torrano.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torrano.ApiClient;
import com.torrano.GlobalInfo;
import com.torrano.Models.SurveyModel;
import com.torrano.R;

import java.io.IOException;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarsDetailFragment extends Fragment {
    /**
     * Stays null until GetSurvey's reply arrives and parses without an exception.
     */
    private SurveyModel survey;
    private CarsDetailFragment carInfo;

    private void GetSurvey() {
        // enqueue returns at once, and the Callback runs later when the reply or the failure
        // arrives.
        Call<ResponseBody> call = ApiClient.getApiService().GetSurvey(GlobalInfo.LoginInfo);
         call.enqueue(new Callback<ResponseBody>() {
             private void InitDataToView() {}

             @Override
             public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                 // Only a null body is checked here. Any exception while reading or parsing is
                 // caught, so nothing is stored and a log line is written.
                 if (response.body() != null) {
                     try {
                         // OkHttp's ResponseBody can be read only once, so the text is kept in a
                         // local before parsing.
                         String responseBody = response.body().string();
                         survey = new Gson().fromJson(responseBody, SurveyModel.class);
                     } catch (Exception e) {
                         e.printStackTrace();
                         Log.e("CarsDetailFragment", "Response not successful");
                     }
                 }
             }

             @Override
             public void onFailure(Call<ResponseBody> call, Throwable t) {
                 t.printStackTrace();
                 Log.e("CarsDetailFragment", "Error");
             }
         });

    }
    private void GetCarInfo(){
        Call<ResponseBody> call = ApiClient.getApiService().GetCarInfo(GlobalInfo.LoginInfo);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both a success status and a body are required, and any other reply only writes a
                // log line.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseBody = response.body().string();
                         carInfo = new Gson().fromJson(responseBody, CarsDetailFragment.class);

                     } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("CarsDetailFragment", "Response not successful");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("LoginFailure", String.valueOf(t.getMessage()));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_detail, container, false);
     }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so returning to this fragment issues both requests again.
        GetCarInfo();
        GetSurvey();
    }
}
