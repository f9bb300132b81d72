/*
 * Wraps the item_car_detail layout, whose only bound view is its ConstraintLayout root. No child
 * ids are checked, so bind only validates and casts the root.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrano.R;

public final class ItemCarDetailBinding {
    private final ConstraintLayout rootView;

    private ItemCarDetailBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCarDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemCarDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_car_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemCarDetailBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView. Any non-null view is
        // accepted as long as the cast to ConstraintLayout succeeds.
        if (view != null) {
            return new ItemCarDetailBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
