/*
 * Shows the details of one complaint, identified by the code passed to GetFragment. onViewCreated
 * binds the text views and calls GetData, which requests GetPeygiriByCode. GetData unwraps a body
 * sent as a quoted JSON string, parses it into PeygiriModelList2 and fills the views from the
 * first entry only. The progress bar, the content layout and Empty_title are toggled so that one
 * of them stays visible after a response, an error or a failure.
 */
package com.torrano.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.torrano.ApiClient;
import com.torrano.MainEvents;
import com.torrano.Models.PeygiriModelList2;
import com.torrano.R;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Peygiri_Fragment extends Fragment {

    private MainEvents events;
    private TextView txt_response;
    private TextView date_txt;
    private TextView status_txt;
    private TextView txt_shekayat;
    private TextView Empty_title;
    private ContentLoadingProgressBar progressBar;
    private LinearLayout content;
    private String _code;
    private PeygiriModelList2 data;

    /**
     * Factory that stores events and the complaint code on the instance; the code also goes into
     * the arguments, which outlive a recreation. _code must hold a decimal integer, because GetData
     * passes it to Integer.valueOf.
     */
    public static Peygiri_Fragment GetFragment(MainEvents events, String _code)
    {
        Peygiri_Fragment fra = new Peygiri_Fragment();
        fra.events = events;
        fra._code = _code;
        Bundle args = new Bundle();
        args.putString("_code", _code);
        fra.setArguments(args);
        return fra;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_peygiri, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txt_response = view.findViewById(R.id.txt_response);
        date_txt = view.findViewById(R.id.date_txt);
        status_txt = view.findViewById(R.id.status_txt);
        txt_shekayat = view.findViewById(R.id.txt_shekayat);
        Empty_title = view.findViewById(R.id.Empty_title);
        progressBar = view.findViewById(R.id.progressBar);
        content = view.findViewById(R.id.content);
        _code = requireArguments().getString("_code");

        // Called last so that every view field is set before the callbacks use it.
        GetData();
    }

    private void GetData()
    {
        progressBar.setVisibility(View.VISIBLE);
        content.setVisibility(View.INVISIBLE);
        Empty_title.setVisibility(View.INVISIBLE);

        // Integer.valueOf runs before the request and outside any try, so a non-numeric _code
        // throws here instead of showing the error text.
        ApiClient.getApiService().GetPeygiriByCode(Integer.valueOf(_code)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String data =response.body().string();

                        // Some bodies arrive as a JSON string literal. It is read as a string,
                        // which undoes every escape, so a quoted {\"a\":1} becomes {"a":1} before
                        // parsing.
                        if (data.startsWith("\"") && data.endsWith("\"")) {
                            data = new Gson().fromJson(data, String.class);
                        }

                        Peygiri_Fragment.this.data = new Gson().fromJson(data, PeygiriModelList2.class);

                        // Only the first entry is shown. A null or empty list throws here, and the
                        // catch turns that into the error message.
                        txt_shekayat.setText(Peygiri_Fragment.this.data.data.get(0).STYC_DES_ONE);
                        // When the second description is null or empty, a fixed placeholder text
                        // goes into txt_response instead.
                        if(Peygiri_Fragment.this.data.data.get(0).STYC_DES_TWO != null && Peygiri_Fragment.this.data.data.get(0).STYC_DES_TWO.length() > 0)
                            txt_response.setText(Peygiri_Fragment.this.data.data.get(0).STYC_DES_TWO);
                        else
                            txt_response.setText("هنوز پاسخی ثبت نشده است");
                        date_txt.setText(Peygiri_Fragment.this.data.data.get(0).STYC_DTE);
                        // STYC_STT is parsed as an integer, and 1, 2 and 3 map to three status
                        // labels. Any other number leaves status_txt as it was, and non-numeric
                        // text throws into the catch.
                        switch (Integer.valueOf(Peygiri_Fragment.this.data.data.get(0).STYC_STT))
                        {
                            case 1:
                                status_txt.setText("ثبت شده");
                                break;
                            case 2:
                                status_txt.setText("در حال بررسی");
                                break;
                            case 3:
                                status_txt.setText("بسته شد");
                                break;
                        }

                        // The content is revealed only after every field above was set without an
                        // exception.
                        content.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        Empty_title.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        Empty_title.setVisibility(View.VISIBLE);
                        Empty_title.setText("خطا در دریافت اطلاعات");
                        content.setVisibility(View.GONE);
                    }
                }
                else {
                    // Retrofit returns a null body for unsuccessful responses, so that case shows
                    // the generic error message.
                    progressBar.setVisibility(View.GONE);
                    Empty_title.setVisibility(View.VISIBLE);
                    Empty_title.setText("خطا در دریافت اطلاعات");
                    content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure uses the same error layout but with the connection message.
                t.printStackTrace();
                progressBar.setVisibility(View.GONE);
                Empty_title.setVisibility(View.VISIBLE);
                Empty_title.setText("ارتباط با سرور برقرار نشد");
                content.setVisibility(View.GONE);
            }
        });
    }
}
