/*
 * One click listener class written for several adapters, though only ImageSliderAdapter creates
 * it; the others call their static handlers from lambdas. It stores the adapter, the item bound to
 * a row and an integer type. On a click it casts both back to the types for that case and calls
 * that adapter's static handler. The type and the pair must match, or the cast fails at click
 * time, not at construction.
 */
package com.torrano.Adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrano.Models.CarModel;
import com.torrano.Models.PeygiriListModel;
import com.torrano.Models.SurveyModel;

public final class AdapterClickListener implements View.OnClickListener {

    public final int clickType;
    /**
     * A raw adapter type, so any adapter can be stored here and the cast in onClick decides which
     * one it must be.
     */
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public AdapterClickListener(RecyclerView.Adapter adapter, Object item, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Any value other than 0, 1 or 2, including the 3 used by ImageSliderAdapter, goes to the
        // image slider branch.
        switch (clickType) {
            case 0: // Adapter_Cars
                Adapter_Cars.onCarClick((Adapter_Cars) adapter, (CarModel.CCarModel) item, v);
                break;
            case 1: // Adapter_Shekayat
                Adapter_Shekayat.onShekayatClick((Adapter_Shekayat) adapter, (PeygiriListModel.CPeygiriListModel) item, v);
                break;
            case 2: // Adapter_Survey
                Adapter_Survey.onSurveyClick((Adapter_Survey) adapter, (SurveyModel.CSurvey) item, v);
                break;
            default: // ImageSliderAdapter
                ImageSliderAdapter.onSliderImageClick((ImageSliderAdapter) adapter, (String) item, v);
                break;
        }
    }
}
