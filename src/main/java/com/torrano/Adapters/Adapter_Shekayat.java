/*
 * Lists entries of a PeygiriListModel in item_car rows, showing STYC_TITLE and the STYC_TYC value
 * after a label. Tapping a row routes through the static onShekayatClick to showPeygiriPage, which
 * passes that entry's STYC_TYC to MainEvents.ShowPeygiriPage. Unlike the car adapter, nothing is
 * stored globally on a tap. Each bind replays a 200 ms grow-in animation on the row.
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

import com.torrano.MainEvents;
import com.torrano.Models.PeygiriListModel;
import com.torrano.R;

public class Adapter_Shekayat extends RecyclerView.Adapter<Adapter_Shekayat.ViewHolder> {
    //region VARIABLES
    private PeygiriListModel data;
    private LayoutInflater mInflater;
    private MainEvents _mainEvents;
    private Context ctx;

    // endregion

    // data is passed into the constructor
    public Adapter_Shekayat(Context context, PeygiriListModel data, MainEvents mainEvents) {
        this.mInflater = LayoutInflater.from(context);
        this.ctx = context;
        this.data = data;
        _mainEvents = mainEvents;
    }

    @Override
    public int getItemCount() {
        // Zero rows if the model or its inner list is null.
        return data != null ? data.data != null ? data.data.size() : 0 : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txt_t1;
        TextView txt_t2;
        RelativeLayout master_layout;
        /**
         * The entry last bound to this row, replaced on every rebind.
         */
        PeygiriListModel.CPeygiriListModel _data;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_t1 = itemView.findViewById(R.id.txt_t1);
            txt_t2 = itemView.findViewById(R.id.txt_t2);
            master_layout = itemView.findViewById(R.id.master_layout);
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public Adapter_Shekayat.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the item_car layout, so the ids txt_t1, txt_t2 and master_layout looked up in
        // ViewHolder must exist there.
        View view = mInflater.inflate(R.layout.item_car, parent, false);

        return new Adapter_Shekayat.ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PeygiriListModel.CPeygiriListModel item = data.data.get(position);
        holder._data = item;
        holder.txt_t2.setText(data.data.get(position).STYC_TITLE);
        // A null or empty STYC_TYC shows dashes; otherwise the value follows the label, so a value
        // of "123" shows the label text followed by "123".
        holder.txt_t1.setText(item.STYC_TYC != null ? item.STYC_TYC.isEmpty() ? "-------------" : "کد رهگیری : " + item.STYC_TYC : "-------------");

        // Captures the bound entry directly, so the tap uses the entry this row showed at bind
        // time.
        holder.master_layout.setOnClickListener(view -> onShekayatClick(this, item, view));

        setFadeAnimation(holder.itemView);
    }

    public static void onShekayatClick(Adapter_Shekayat adapter, PeygiriListModel.CPeygiriListModel item, View view) {
        adapter.showPeygiriPage(item, view);
    }

    private void showPeygiriPage(PeygiriListModel.CPeygiriListModel item, View view) {
        // With no MainEvents the tap is ignored; a null STYC_TYC is passed on unchanged.
        if(_mainEvents != null) {
            _mainEvents.ShowPeygiriPage(item.STYC_TYC);
        }
    }

    private void setFadeAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        view.startAnimation(anim);
    }

}
