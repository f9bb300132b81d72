/*
 * Binds the item_home layout: a card view named imageSliderCardView, an image, a RelativeLayout
 * and a text view, all under a ConstraintLayout root. inflate builds the view tree and hands it to
 * bind. bind checks the four ids in a fixed order and constructs the holder only when all are
 * present. Otherwise it throws NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class ItemHomeBinding {
    public final CardView imageSliderCardView;
    public final AppCompatImageView img;
    public final RelativeLayout layout;
    private final ConstraintLayout rootView;
    public final AppCompatTextView txt;

    private ItemHomeBinding(ConstraintLayout constraintLayout, CardView cardView, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.imageSliderCardView = cardView;
        this.img = appCompatImageView;
        this.layout = relativeLayout;
        this.txt = appCompatTextView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the item root. When
        // attachToParent is true, that root is then added to viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemHomeBinding bind(View view) {
        int id = R.id.imageSliderCardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.img;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                // Changing id before each lookup is what lets the final exception report this id
                // when the RelativeLayout is the one missing.
                id = R.id.layout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (relativeLayout != null) {
                    id = R.id.txt;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView != null) {
                        return new ItemHomeBinding((ConstraintLayout) view, cardView, appCompatImageView, relativeLayout, appCompatTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
