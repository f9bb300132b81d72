/*
 * Wraps the item_car layout and exposes a master RelativeLayout, a spliter view and two text views
 * named txtT1 and txtT2. inflate creates the layout and defers to bind. bind resolves each
 * required id in order and throws NullPointerException naming the first one that comes back null.
 * The ConstraintLayout root is kept privately and returned by getRoot.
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

public final class ItemCarBinding {
    public final RelativeLayout masterLayout;
    private final ConstraintLayout rootView;
    /**
     * Kept as a plain View, so bind does no cast on it and accepts any view type under that id.
     */
    public final View spliter;
    public final AppCompatTextView txtT1;
    public final AppCompatTextView txtT2;

    private ItemCarBinding(ConstraintLayout constraintLayout, RelativeLayout relativeLayout, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.masterLayout = relativeLayout;
        this.spliter = view;
        this.txtT1 = appCompatTextView;
        this.txtT2 = appCompatTextView2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemCarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the call returns the item's own root, which bind needs.
        // Attaching to viewGroup is done separately when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_car, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemCarBinding bind(View view) {
        int id = R.id.master_layout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.spliter;
            View spliter = ViewBindings.findChildViewById(view, id);
            if (spliter != null) {
                id = R.id.txt_t1;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    id = R.id.txt_t2;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView2 != null) {
                        // Reached only when all four lookups are non-null. The root is cast to
                        // ConstraintLayout here, so any other root type throws ClassCastException.
                        return new ItemCarBinding((ConstraintLayout) view, relativeLayout, spliter, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
