/*
 * Provides the views of the item_question layout: a counter text, the question text, and a
 * RadioGroup with yes and no RadioButtons. bind resolves five ids in this order: counter,
 * myRadioGroup, question, radioButtonNo, radioButtonYes. It returns a holder only when none of
 * them is null. Both inflate overloads end in bind, and getRoot returns the ConstraintLayout
 * root.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class ItemQuestionBinding {
    public final AppCompatTextView counter;
    public final RadioGroup myRadioGroup;
    public final AppCompatTextView question;
    public final RadioButton radioButtonNo;
    public final RadioButton radioButtonYes;
    private final ConstraintLayout rootView;

    /**
     * Parameter order differs from field order. The second text view is the question and the first
     * RadioButton is radioButtonNo, which matches the lookup order in bind.
     */
    private ItemQuestionBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, RadioGroup radioGroup, AppCompatTextView appCompatTextView2, RadioButton radioButton, RadioButton radioButton2) {
        this.rootView = constraintLayout;
        this.counter = appCompatTextView;
        this.myRadioGroup = radioGroup;
        this.question = appCompatTextView2;
        this.radioButtonNo = radioButton;
        this.radioButtonYes = radioButton2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemQuestionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemQuestionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater use the parent only for
        // layout parameters while still returning the item root. The optional addView follows.
        View inflate = layoutInflater.inflate(R.layout.item_question, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemQuestionBinding bind(View view) {
        int id = R.id.counter;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = R.id.myRadioGroup;
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
            if (radioGroup != null) {
                id = R.id.question;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView2 != null) {
                    id = R.id.radioButtonNo;
                    RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, id);
                    if (radioButton != null) {
                        id = R.id.radioButtonYes;
                        RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, id);
                        if (radioButton2 != null) {
                            return new ItemQuestionBinding((ConstraintLayout) view, appCompatTextView, radioGroup, appCompatTextView2, radioButton, radioButton2);
                        }
                    }
                }
            }
        }
        // Reached after the first null result, when id holds that view's id. For example, if the
        // first three ids resolved, id is radioButtonNo. getResourceName turns it into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
