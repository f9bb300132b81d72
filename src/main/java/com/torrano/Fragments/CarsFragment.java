/*
 * Lists the user's cars. When the view is created it shows a progress bar, requests cars with
 * GlobalInfo.LoginInfo, parses the body into CarModel and gives it to Adapter_Cars together with
 * the MainEvents passed to GetFragment. list, progressBar and Empty_title are toggled so that one
 * of them is shown: the progress bar while loading, the list when there are cars, and a message
 * otherwise. onDestroy clears the shared GlobalInfo.Selected_Car.
 */
package com.torrano.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrano.Adapters.Adapter_Cars;
import com.torrano.Adapters.Events_Activity;
import com.torrano.ApiClient;
import com.torrano.GlobalInfo;
import com.torrano.MainEvents;
import com.torrano.Models.CarModel;
import com.torrano.R;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarsFragment extends Fragment {

    private RecyclerView list;
    /**
     * Set only by GetFragment, so an instance built any other way passes null to Adapter_Cars.
     */
    private MainEvents main_events;
    private ContentLoadingProgressBar progressBar;
    private TextView Empty_title;
    /**
     * Replaced on every non-empty reply and read only by InitDataToView.
     */
    private CarModel data;
    private Events_Activity events;

    private void GetData() {
        // Loading state: INVISIBLE hides the list and message but keeps their layout space until
        // the reply decides what to show.
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.INVISIBLE);
        Empty_title.setVisibility(View.INVISIBLE);

        Call<ResponseBody> call = ApiClient.getApiService().GetCars(GlobalInfo.LoginInfo);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body goes straight to the data-error message.
                if (response.body() != null) {



                    try {
                        String responseBody = response.body().string();
                        // An empty body counts as no cars and shows the "nothing found" text, not
                        // the error text.
                        if (responseBody != null && responseBody.length() != 0) {
                            data = GlobalInfo.Cars = new Gson().fromJson(responseBody, CarModel.class);
                            // The return skips the fallback lines after the if/else, which would
                            // otherwise overwrite the list state with the error message.
                            InitDataToView();
                            return;

                        } else {
                            progressBar.setVisibility(View.GONE);
                            Empty_title.setVisibility(View.VISIBLE);
                            Empty_title.setText("موردی یافت نشد");
                            list.setVisibility(View.GONE);
                            return;
                        }

                    } catch (Exception e) {
                        // This catch also covers exceptions thrown by parsing or by
                        // InitDataToView, not only by reading the body.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        Empty_title.setVisibility(View.VISIBLE);
                        Empty_title.setText("خطا در دریافت اطلاعات");
                        list.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Empty_title.setVisibility(View.VISIBLE);
                    Empty_title.setText("خطا در دریافت اطلاعات");
                    list.setVisibility(View.GONE);
                }
                // Reached only from the catch and the null-body branches, because both success
                // paths return. It sets the same error state those branches already set.
                progressBar.setVisibility(View.GONE);
                Empty_title.setVisibility(View.VISIBLE);
                Empty_title.setText("خطا در دریافت اطلاعات");
                list.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
               t.printStackTrace();

                // A network or call failure gets its own text, "could not reach the server",
                // separate from the data-error text.
                progressBar.setVisibility(View.GONE);
                Empty_title.setVisibility(View.VISIBLE);
                Empty_title.setText("ارتباط با سرور برقرار نشد");
                list.setVisibility(View.GONE);
             }
        });
    }

    /**
     * main_events is set on the instance, not in fragment arguments, so it exists only on
     * instances built through this factory.
     */
    public static CarsFragment GetFragment(MainEvents mainevents) {
        CarsFragment fragment = new CarsFragment();
        fragment.main_events = mainevents;
        return fragment;
    }

    private void InitDataToView() {
        // Set on each call, so a later reply replaces the layout manager as well as the adapter.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // For example, a reply that parses to a CarModel whose data list is empty fails the third
        // check and shows "nothing found".
        if (data != null && data.data != null && !data.data.isEmpty()) {
             Adapter_Cars adapter = new Adapter_Cars(this.getContext(), this.data, main_events);
            list.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            Empty_title.setVisibility(View.INVISIBLE);

        } else {
            progressBar.setVisibility(View.GONE);
            Empty_title.setVisibility(View.VISIBLE);
            Empty_title.setText("موردی یافت نشد");
            list.setVisibility(View.GONE);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         // The views must be looked up before GetData, because it changes their visibility right
         // away.
         list = view.findViewById(R.id.list);
         Empty_title = view.findViewById(R.id.Empty_title);
        progressBar = view.findViewById(R.id.progressBar);
          GetData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared car selection when this fragment is destroyed, so later screens do not
        // see a stale selection.
        GlobalInfo.Selected_Car = null;
    }

}
