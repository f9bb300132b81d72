/*
 * Wraps the slider_item layout, whose single required child is the sliderImageView image view
 * under a ConstraintLayout root. bind checks that one id and either builds the holder or throws
 * NullPointerException naming it. The inflate overloads produce the view and delegate to bind.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class SliderItemBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView sliderImageView;

    private SliderItemBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView) {
        this.rootView = constraintLayout;
        this.sliderImageView = appCompatImageView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SliderItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SliderItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the item's own root, which
        // the cast in bind requires.
        View inflate = layoutInflater.inflate(R.layout.slider_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SliderItemBinding bind(View view) {
        int id = R.id.sliderImageView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            return new SliderItemBinding((ConstraintLayout) view, appCompatImageView);
        }
        // Only one id is checked, so this message always names sliderImageView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
