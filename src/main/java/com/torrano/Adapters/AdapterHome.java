/*
 * Shows a list of home tiles, each a HomeModel with a Title and a drawable resource id, in a
 * RecyclerView. RecyclerView calls onCreateViewHolder to inflate item_home rows and
 * onBindViewHolder to fill them. Binding also attaches a tap handler and plays a short grow-in
 * animation on the row. A tap writes the tapped model's type into the shared static
 * GlobalInfo.Selected_PageType and then asks MainEvents to open the detail page.
 */
package com.torrano.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrano.Events;
import com.torrano.GlobalInfo;
import com.torrano.MainEvents;
import com.torrano.Models.HomeModel;
import com.torrano.R;

import java.util.List;

public class AdapterHome extends RecyclerView.Adapter<AdapterHome.ViewHolder>{
    private  List<HomeModel> data;
    private LayoutInflater mInflater;
    private MainEvents _mainEvents;
    private Context ctx;
    private Events event;
    // data is passed into the constructor
    public AdapterHome(Context context, List<HomeModel> _data, MainEvents mainEvents) {
        this.mInflater = LayoutInflater.from(context);
        this.ctx = context;
        data = _data;
        _mainEvents = mainEvents;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing; an empty list also gives zero.
        return data != null ? data.size() : 0;

    }



    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txt;
        ImageView img;
        RelativeLayout layout;
        /**
         * Holds the model last bound to this row; every rebind overwrites it.
         */
        HomeModel _data;


        public ViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            img = itemView.findViewById(R.id.img);
            layout = itemView.findViewById(R.id.layout);
        }
    }

// inflates the row layout from xml when needed
    @Override
    public AdapterHome.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home, parent, false);

        return new AdapterHome.ViewHolder(view);
    }


    // binds the data to the view and textview in each row

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        holder.txt.setText(data.get(position).Title);
        holder.img.setImageResource(data.get(position).ImageID);
        holder._data = data.get(position);

        // A new listener is set on every bind, replacing the one left by the previous item this
        // recycled row showed.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a MainEvents the tap does nothing, and the global selection keeps its
                // old value.
                if(getMainEvents(AdapterHome.this) != null) {
                    // Set before ShowCarDetailPage, which takes no argument, so the chosen type is
                    // already in place when that call runs.
                    GlobalInfo.Selected_PageType = ((HomeModel) getData(AdapterHome.this).get(position)).type;
                    getMainEvents(AdapterHome.this).ShowCarDetailPage();
                }
            }
        });

        setFadeAnimation(holder.itemView);

    }

    public static MainEvents getMainEvents(AdapterHome adapter) {
        return adapter._mainEvents;
    }

    public static List getData(AdapterHome adapter) {
        return adapter.data;
    }

    private void setFadeAnimation(View view) {
        // Scales from 0 to full size on both axes around the row's center (pivot at 0.5 of its own
        // width and height) over 200 ms, on every bind, including rebinds while scrolling.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        view.startAnimation(anim);
    }

}
