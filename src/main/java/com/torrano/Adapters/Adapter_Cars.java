/*
 * Lists cars from a CarModel in item_car rows, here with shasi in the first text view and mahsool
 * in the second. A tap goes through the static onCarClick into selectCar. selectCar stores the car
 * in the shared static GlobalInfo.Selected_Car and then fires MainEvents.CarSelected with no
 * argument, so the selection reaches the receiver only through that global. Each bind also replays
 * a short grow-in animation.
 */
package com.torrano.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrano.GlobalInfo;
import com.torrano.MainEvents;
import com.torrano.Models.CarModel;
import com.torrano.R;

public class Adapter_Cars extends RecyclerView.Adapter<Adapter_Cars.ViewHolder> {
    //region VARIABLES
    private CarModel data;
    private LayoutInflater mInflater;
    private MainEvents _mainEvents;
    private Context ctx;

    // endregion

    // data is passed into the constructor
    public Adapter_Cars(Context context, CarModel data, MainEvents mainEvents) {
        this.mInflater = LayoutInflater.from(context);
        this.ctx = context;
        this.data = data;
        _mainEvents = mainEvents;
    }

    @Override
    public int getItemCount() {
        // Zero when the model or its list is null.
        return data != null ? data.data != null ? data.data.size() : 0 : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txt_t1;
        TextView txt_t2;
        RelativeLayout master_layout;
        /**
         * The car last bound to this row, replaced on every rebind.
         */
        CarModel.CCarModel _data;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_t1 = itemView.findViewById(R.id.txt_t1);
            txt_t2 = itemView.findViewById(R.id.txt_t2);
            master_layout = itemView.findViewById(R.id.master_layout);
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public Adapter_Cars.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_car, parent, false);

        return new Adapter_Cars.ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarModel.CCarModel item = data.data.get(position);
        holder._data = item;
        holder.txt_t2.setText(data.data.get(position).mahsool);
        // A null or empty shasi becomes a dashed placeholder so the row keeps a visible first
        // line.
        holder.txt_t1.setText(item.shasi != null ? item.shasi.isEmpty() ? "-------------" : item.shasi : "-------------");

        // The lambda captures the item itself, not the position, so a tap reports the car this row
        // showed when it was bound.
        holder.master_layout.setOnClickListener(view -> onCarClick(this, item, view));

        setFadeAnimation(holder.itemView);
    }

    /**
     * Static bridge from the lambda to the private selectCar; the view argument is passed along,
     * but selectCar does not read it.
     */
    public static void onCarClick(Adapter_Cars adapter, CarModel.CCarModel item, View view) {
        adapter.selectCar(item, view);
    }

    private void selectCar(CarModel.CCarModel item, View view) {
        // With no MainEvents, the global selection is left untouched and no event fires.
        if(_mainEvents != null) {
            // Must come before CarSelected, because that call carries no car and the selection is
            // only available through this global.
            GlobalInfo.Selected_Car = item;
            _mainEvents.CarSelected();
        }
    }

    private void setFadeAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        view.startAnimation(anim);
    }

}
