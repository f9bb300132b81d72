/*
 * Shows the logged-in user's complaint history as a list. onViewCreated binds the views and calls
 * GetData. If GlobalInfo.Cars is still null, GetCars loads and stores it and then calls GetData
 * again. Otherwise GetData posts a LoginViewModel built from GlobalInfo.LoginInfo and a
 * comma-joined VIN to GetAllShekayat. The parsed PeygiriListModel is kept in data, and
 * InitDataToView either fills the RecyclerView through Adapter_Shekayat or shows Empty_title, with
 * each branch setting the progress bar, list and Empty_title visibility.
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

import com.torrano.Adapters.Adapter_Shekayat;
import com.torrano.Adapters.Events_Activity;
import com.torrano.ApiClient;
import com.torrano.GlobalInfo;
import com.torrano.MainEvents;
import com.torrano.Models.CarModel;
import com.torrano.Models.LoginViewModel;
import com.torrano.Models.PeygiriListModel;
import com.torrano.R;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PeygiriListFragment extends Fragment {

    private RecyclerView list;
    private MainEvents main_events;
    private Events_Activity events;
    private ContentLoadingProgressBar progressBar;
    private TextView Empty_title;
    private PeygiriListModel data;

    /**
     * Factory that assigns main_events directly on the new instance. InitDataToView hands it to
     * Adapter_Shekayat, so a fragment built any other way passes null.
     */
    public static PeygiriListFragment GetFragment(MainEvents main_events)
    {
        PeygiriListFragment fra = new PeygiriListFragment();
        fra.main_events = main_events;
        return fra;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selected car when this fragment is destroyed, so
        // GlobalInfo.Selected_Car does not outlive this screen.
        GlobalInfo.Selected_Car = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        list = view.findViewById(R.id.list);
        Empty_title = view.findViewById(R.id.Empty_title);
        progressBar = view.findViewById(R.id.progressBar);

        ((TextView)view.findViewById(R.id.title)).setText("تاریخچه شکایت");

        // The view fields must be bound before GetData, because it and its callbacks change their
        // visibility.
        GetData();
    }

    private void GetData()
    {
        // Loading state: only the progress bar shows until a branch below settles the views.
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.INVISIBLE);
        Empty_title.setVisibility(View.INVISIBLE);

        LoginViewModel model = new LoginViewModel();
        model.Phone = GlobalInfo.LoginInfo.Phone;
        model.NationalCode = GlobalInfo.LoginInfo.NationalCode;

        // VIN is built from the car list, so while the cars are unloaded GetCars fetches them and
        // calls back into this method instead of requesting complaints here.
        if(GlobalInfo.Cars == null)
            GetCars();
        else
        {
            if(GlobalInfo.Cars != null && GlobalInfo.Cars.data != null && GlobalInfo.Cars.data.size() > 0)
            {
                // Joins the Serial of every car whose shasi is non-empty into VIN. The first one
                // sets it while VIN is empty and each later one appends with a comma, so Serials
                // 12 and 34 give "12,34"; cars without shasi are skipped.
                for (int i = 0; i <GlobalInfo.Cars.data.size() ; i++) {
                    if(GlobalInfo.Cars.data.get(i).shasi != null && GlobalInfo.Cars.data.get(i).shasi.length() > 0)
                    {
                        if(model.VIN.isEmpty())
                            model.VIN = String.valueOf(GlobalInfo.Cars.data.get(i).Serial);
                        else
                            model.VIN += "," + String.valueOf(GlobalInfo.Cars.data.get(i).Serial);
                    }
                }
            }


            ApiClient.getApiService().GetAllShekayat(model).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit gives a null body for unsuccessful responses, which falls to the
                    // error branch below.
                    if (response.body() != null) {
                        try {
                            String data =response.body().string();
                            // A malformed body throws while parsing and lands in the catch, which
                            // shows the error message instead of the list.
                            PeygiriListFragment.this.data = new Gson().fromJson(data, PeygiriListModel.class);
                            PeygiriListFragment.this.InitDataToView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Empty_title.setVisibility(View.VISIBLE);
                            Empty_title.setText("خطا در دریافت اطلاعات");
                            list.setVisibility(View.GONE);
                        }
                    }
                    else {
                        progressBar.setVisibility(View.GONE);
                        Empty_title.setVisibility(View.VISIBLE);
                        Empty_title.setText("خطا در دریافت اطلاعات");
                        list.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Transport failure uses the same error layout as above but with the
                    // connection message.
                    t.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Empty_title.setVisibility(View.VISIBLE);
                    Empty_title.setText("ارتباط با سرور برقرار نشد");
                    list.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Fetches the user's cars with the login info and stores them in the shared GlobalInfo.Cars,
     * so GetData can build VIN from them.
     */
    private void GetCars() {
        Empty_title.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        ApiClient.getApiService().GetCars(GlobalInfo.LoginInfo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null)
                {
                    try {
                        String data =response.body().string();

                        // An empty body stops here with the not-found message and does not call
                        // GetData again.
                        if(data != null && data.length() > 0)
                        {
                            // The cars are stored before GetData is called, so GetData takes its
                            // else branch and sends the complaint request.
                            GlobalInfo.Cars = new Gson().fromJson(data, CarModel.class);
                            GetData();
                        }
                        else
                        {
                            Empty_title.setVisibility(View.VISIBLE);
                            Empty_title.setText("موردی یافت نشد");
                            list.setVisibility(View.GONE);
                            progressBar.setVisibility(View.INVISIBLE);

                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Empty_title.setVisibility(View.VISIBLE);
                        Empty_title.setText("خطا در بر قراری ارتباط");
                        list.setVisibility(View.GONE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                else
                {
                    Empty_title.setVisibility(View.VISIBLE);
                    Empty_title.setText("خطا در بر قراری ارتباط");
                    list.setVisibility(View.GONE);
                    progressBar.setVisibility(View.INVISIBLE);
                }

                // Without cars GetData would call GetCars again, so a failed reply ends here.
                if (GlobalInfo.Cars != null)
                    GetData();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Same connection message as the complaint request's failure.
                t.printStackTrace();
                progressBar.setVisibility(View.GONE);
                Empty_title.setVisibility(View.VISIBLE);
                Empty_title.setText("ارتباط با سرور برقرار نشد");
                list.setVisibility(View.GONE);
            }
        });
    }

    private void InitDataToView() {
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        progressBar.setVisibility(View.GONE);

        // A null model, a null list or an empty list all show the not-found message instead of an
        // empty RecyclerView.
        if(data == null || data.data ==null || data.data.isEmpty()) {
            Empty_title.setVisibility(View.VISIBLE);
            Empty_title.setText("موردی یافت نشد");
            list.setVisibility(View.GONE);

            return;
        }

        // The list becomes visible only after the adapter, built from the whole model and
        // main_events, is attached.
        Adapter_Shekayat adapter = new Adapter_Shekayat(getContext(), data, main_events);
        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);
        Empty_title.setVisibility(View.INVISIBLE);
    }
}
