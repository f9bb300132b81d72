/*
 * Lists the cars in a CarModel in item_car rows showing mahsool and shasi, and hands the tapped
 * car to an Events callback. RecyclerView inflates rows in onCreateViewHolder and fills them in
 * onBindViewHolder, which also attaches the tap handler and plays a grow-in animation.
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

import com.torrano.Events;
import com.torrano.Models.CarModel;
import com.torrano.R;

public class Adapter_ extends RecyclerView.Adapter<Adapter_.ViewHolder> {

    private CarModel data;
    private LayoutInflater mInflater;
    private Events event;
    private Context ctx;

    // data is passed into the constructor
    public Adapter_(Context context, CarModel data, Events events) {
        this.mInflater = LayoutInflater.from(context);
        this.ctx = context;
        this.data = data;
        event = events;
    }

    @Override
    public int getItemCount() {
        // Zero rows when either the model or its inner list is null; otherwise the list size.
        return data != null ? data.data != null ? data.data.size() : 0 : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txt_t1;
        TextView txt_t2;
        RelativeLayout master_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_t1 = itemView.findViewById(R.id.txt_t1);
            txt_t2 = itemView.findViewById(R.id.txt_t2);
            master_layout = itemView.findViewById(R.id.master_layout);
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public Adapter_.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_car, parent, false);

        return new Adapter_.ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarModel.CCarModel item = data.data.get(position);

        holder.txt_t1.setText(data.data.get(position).mahsool);
        // A null or empty shasi shows the placeholder "---" instead of a blank line; for example
        // both "" and null give "---".
        holder.txt_t2.setText(item.shasi != null ? item.shasi.isEmpty() ? "---" : item.shasi : "---");

        // Captures the position given at bind time, fetches the car from the list when tapped, and
        // passes it to CarSelected.
        holder.master_layout.setOnClickListener(view->{
            event.CarSelected(data.data.get(position));
        });

        setFadeAnimation(holder.itemView);
    }

    private void setFadeAnimation(View view) {
        // Grows the row from zero to full size about its center over 200 ms on every bind.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        view.startAnimation(anim);
    }

}
