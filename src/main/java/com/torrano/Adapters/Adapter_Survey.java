/*
 * Lists surveys from a SurveyModel, one item_survey row per CSurvey showing its Title, and opens
 * the question page for the tapped survey. Taps go through the static onSurveyClick to
 * showQuestionPage, which calls MainEvents.ShowQuestionaPage with the survey's Shomare_nazarsanji
 * and Title. Each bind plays a short grow-in animation on the row.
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
import com.torrano.MainEvents;
import com.torrano.Models.SurveyModel;
import com.torrano.R;

public class Adapter_Survey extends RecyclerView.Adapter<Adapter_Survey.ViewHolder> {

    private SurveyModel data;
    private LayoutInflater mInflater;
    private Events event;
    private Context ctx;

    // data is passed into the constructor
    public Adapter_Survey(Context context, SurveyModel data, MainEvents mainEvents) {
        this.mInflater = LayoutInflater.from(context);
        this.ctx = context;
        this.data = data;
        // Stored in the _mainEvents field declared further down the class; where a field is
        // declared does not affect this assignment.
        _mainEvents = mainEvents;
    }

    @Override
    public int getItemCount() {
        // Zero rows when the model or its list is null.
        return data != null ? data.data != null ? data.data.size() : 0 : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView description;
        RelativeLayout master_layout;
        /**
         * The survey last bound to this row.
         */
        SurveyModel.CSurvey _data;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description=itemView.findViewById(R.id.description);
            master_layout = itemView.findViewById(R.id.master_layout);
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_survey, parent, false);

        return new ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SurveyModel.CSurvey item = data.data.get(position);
        holder._data = item;
        holder.title.setText(data.data.get(position).Title);

        // Captures the CSurvey itself, so a tap opens the survey that was shown at bind time.
        holder.master_layout.setOnClickListener(view -> onSurveyClick(this, item, view));

        setFadeAnimation(holder.itemView);
    }

    private MainEvents _mainEvents;

    public static void onSurveyClick(Adapter_Survey adapter, SurveyModel.CSurvey item, View view) {
        adapter.showQuestionPage(item, view);
    }

    private void showQuestionPage(SurveyModel.CSurvey item, View view) {
        // Without a MainEvents the tap is ignored.
        if (_mainEvents != null) {
            _mainEvents.ShowQuestionaPage(item.Shomare_nazarsanji, item.Title);
        }
    }

    private void setFadeAnimation(View view) {
        // Scales from 0 to 1 about the row's center over 200 ms each time a row is bound.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        view.startAnimation(anim);
    }

}
