/*
 * Screen whose btn_go button completes the verification step. onViewCreated wires that button to
 * an ActionClickListener of kind 1, which calls handleGoClick. handleGoClick stores a fixed
 * LoginViewModel as GlobalInfo.LoginInfo and asks the event sink to show the home page. Fragments
 * opened later read that shared login object. Login posts a fixed LoginViewModel and only logs the
 * reply.
 */
package com.torrano.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.torrano.ApiClient;
import com.torrano.GlobalInfo;
import com.torrano.MainEvents;
import com.torrano.Models.LoginViewModel;
import com.torrano.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyFragment extends Fragment {
    private Button btnLogin;
    /**
     * May be null, in which case ShowHomePage does nothing.
     */
    private MainEvents events;

    private EditText etUsername;
    private EditText etPassword;

    public static VerifyFragment GetFragment(MainEvents e) {
        VerifyFragment fragment = new VerifyFragment();
        fragment.events = e;
        return fragment;
    }

    /**
     * The reply body or error is only logged; nothing is stored in GlobalInfo.
     */
    private void Login() {
        final LoginViewModel viewModel = new LoginViewModel();
        viewModel.Phone = "09123456789";
        viewModel.NationalCode = "0012345678";
        viewModel.VIN = "VIN1234567890";
        Call<ResponseBody> responseCall = ApiClient.getApiService().login(viewModel);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("LoginFailure", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String result = response.body().string();
                        Log.d("LoginResult", result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("LoginError", "Response not successful");
                }
            }
        });
    }

    private void ShowHomePage() {
        if (events != null) {
            events.ShowHomePage();
        }
    }

    /**
     * Static, so that ActionClickListener can reach it by kind; the view argument is not read.
     * GlobalInfo.LoginInfo is replaced before navigating, so screens that read it, such as
     * SurveyFragment, see these values.
     */
    public static void handleGoClick(VerifyFragment fragment, View view) {
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.Phone = "09120000000";
        viewModel.NationalCode = "0000000000";
        viewModel.VIN = "NADV4PBB000000000";

        GlobalInfo.LoginInfo = viewModel;
        fragment.ShowHomePage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnLogin = view.findViewById(R.id.btn_go);

        // Kind 1 makes ActionClickListener call handleGoClick. The target must be this
        // VerifyFragment, or the cast there fails on click.
        btnLogin.setOnClickListener(new ActionClickListener(1, this));
    }
}
