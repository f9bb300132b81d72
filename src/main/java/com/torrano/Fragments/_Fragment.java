/*
 * Inflates the home layout and binds its list view. GetData only forwards to InitDataToView, which
 * has an empty body, so no adapter is attached and the events and data fields are not read by the
 * shown code.
 */
package com.torrano.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torrano.Adapters.Events_Activity;
import com.torrano.Models.CarModel;
import com.torrano.R;

public class _Fragment extends Fragment {
    private Events_Activity events;
    private CarModel data;

    private RecyclerView list;

    private void GetData() {
        InitDataToView();
    }

    private void InitDataToView() {
    }

    /**
     * Stores an Events_Activity sink on the new instance, unlike the MainEvents sink used by the
     * other fragments.
     */
    public static _Fragment GetFragment(Events_Activity e) {
        _Fragment fragment = new _Fragment();
        fragment.events = e;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The list is bound before GetData, so InitDataToView could use it.
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.list);
        GetData();
    }
}
