/*
 * Holds the description and title text views and the master RelativeLayout of the item_survey
 * layout. inflate creates the layout and passes it to bind. bind checks description, master_layout
 * and title in that order. It constructs the holder only when each yields a non-null view, and
 * otherwise throws NullPointerException naming the first missing id.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class ItemSurveyBinding {
    public final AppCompatTextView description;
    public final RelativeLayout masterLayout;
    private final ConstraintLayout rootView;
    public final AppCompatTextView title;

    /**
     * The first text view argument is the description and the second is the title, matching bind's
     * lookup order. Swapping them would mislabel the fields.
     */
    private ItemSurveyBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.description = appCompatTextView;
        this.masterLayout = relativeLayout;
        this.title = appCompatTextView2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemSurveyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSurveyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_survey, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root view is neither null-checked nor looked up. It is cast to ConstraintLayout only
     * after all three children resolve.
     */
    public static ItemSurveyBinding bind(View view) {
        int id = R.id.description;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = R.id.master_layout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.title;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView2 != null) {
                    return new ItemSurveyBinding((ConstraintLayout) view, appCompatTextView, relativeLayout, appCompatTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
