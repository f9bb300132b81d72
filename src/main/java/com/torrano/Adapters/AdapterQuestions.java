/*
 * Lists survey questions from one QuestionModel, each row showing its number, its text and a
 * yes/no RadioGroup, and writes the chosen answer straight back into the model's CQuestion items.
 * Binding sets the radio state from AnswerIsTrue. The group's listener is attached once per
 * ViewHolder and maps each checked change back to the item at the holder's current adapter
 * position. The model object is the one passed in, so anything that reads it later sees every
 * toggle made here.
 */
package com.torrano.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrano.MainEvents;
import com.torrano.Models.QuestionModel;
import com.torrano.R;

public class AdapterQuestions extends RecyclerView.Adapter<AdapterQuestions.ViewHolder> {

    private  QuestionModel data;
    private LayoutInflater mInflater;
    private MainEvents event;
    private Context ctx;

    // data is passed into the constructor
    public AdapterQuestions(Context context, QuestionModel _data, MainEvents mainEvents) {
        this.mInflater = LayoutInflater.from(context);
        this.ctx = context;
        data = _data;
        event = mainEvents;
    }

    @Override
    public int getItemCount() {
        // A null model gives zero rows; otherwise the count is the size of its inner list.
        return data != null ? data.data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView counter;
        TextView question;
        RadioGroup radioGroup;


        public ViewHolder(View itemView) {
            super(itemView);
            counter = itemView.findViewById(R.id.counter);
            question = itemView.findViewById(R.id.question);
            radioGroup = itemView.findViewById(R.id.myRadioGroup);
            // Set once in the constructor rather than on each bind, so the listener looks up the
            // position when the event fires instead of capturing a bind-time one.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // Get the current adapter position of the ViewHolder
                int currentPosition = getBindingAdapterPosition();
                // NO_POSITION means the holder is not currently tied to a valid row; the change is
                // then ignored and the model is left unchanged.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    Log.w("QuestionDebug", "Invalid adapter position for RadioGroup change listener.");
                    return; // Cannot proceed without a valid position
                }

                RadioButton selected = itemView.findViewById(checkedId);
                // clearCheck in onBindViewHolder fires this listener with checkedId -1;
                // findViewById then returns null, so clearing writes nothing to the model.
                if (selected != null) {
                    String answer = String.valueOf(selected.getText());
                    // Use the determined 'currentPosition' to update the model
                    QuestionModel.CQuestion item = getQuestionData( AdapterQuestions.this).data.get(currentPosition);

                    // Compares the button's displayed text, not its id, so any label other than
                    // this exact literal stores false.
                    if ("بله".equals(answer)) {
                        item.AnswerIsTrue = true;
                    }
                    else {
                        item.AnswerIsTrue = false;
                    }
                }

            });
        }
    }

    public static QuestionModel getQuestionData( AdapterQuestions adapterQuestions) {
        return adapterQuestions.data;
    }


    // inflates the row layout from xml when needed
    @Override
    public AdapterQuestions.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_question, parent, false);

        return new AdapterQuestions.ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        QuestionModel.CQuestion item = data.data.get(position);

        holder.question.setText(item.SQUC_DES);
        // Numbers rows from 1, so position 0 shows "1 - ".
        holder.counter.setText(String.valueOf(position + 1) + " - ");
        // Resets the recycled group first; exactly one button is then checked below, because every
        // value of AnswerIsTrue leads to a check call.
        holder.radioGroup.clearCheck();
        // A null answer is shown as yes. check also fires the listener, which may write the shown
        // value back into the item.
        if ((item.AnswerIsTrue == null) || (item.AnswerIsTrue == true)) {
            holder.radioGroup.check(R.id.radioButtonYes);
        }
        else {
            // Always true when reached, since the null and true cases are handled above.
            if (item.AnswerIsTrue == false) {
                holder.radioGroup.check(R.id.radioButtonNo);
            }
        }

        setFadeAnimation(holder.itemView);

    }

    private void setFadeAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        view.startAnimation(anim);
    }

}
