/*
 * Holds typed references to the views of the fragment_verify layout: a go button, four digit edit
 * texts and a timer layout. Callers either inflate the layout through an inflate overload or pass
 * an already inflated root to bind. bind checks each required id in turn and builds the holder
 * only when every one yields a non-null view. The root is kept privately and returned by getRoot
 * as its ConstraintLayout type.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class FragmentVerifyBinding {
    public final AppCompatButton btnGo;
    public final AppCompatEditText digit1;
    public final AppCompatEditText digit2;
    public final AppCompatEditText digit3;
    public final AppCompatEditText digit4;
    /**
     * This is the same object as rootView, because bind passes the cast root view into both
     * constructor slots.
     */
    public final ConstraintLayout main;
    private final ConstraintLayout rootView;
    public final RelativeLayout timerLayout;

    private FragmentVerifyBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3, AppCompatEditText appCompatEditText4, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout) {
        this.rootView = constraintLayout;
        this.btnGo = appCompatButton;
        this.digit1 = appCompatEditText;
        this.digit2 = appCompatEditText2;
        this.digit3 = appCompatEditText3;
        this.digit4 = appCompatEditText4;
        this.main = constraintLayout2;
        this.timerLayout = relativeLayout;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the inflated view gets no parent layout parameters and is
     * not added anywhere.
     */
    public static FragmentVerifyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentVerifyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent, which is what bind needs. Adding to viewGroup, when requested, happens on the
        // next lines instead.
        View inflate = layoutInflater.inflate(R.layout.fragment_verify, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentVerifyBinding bind(View view) {
        // id is reassigned before each check, so when the chain falls through it still holds the
        // first id whose findChildViewById result was null. For example, if digit1 and digit2
        // resolve but digit3 does not, the exception names digit3.
        int id = R.id.btn_go;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.id.digit1;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (appCompatEditText != null) {
                id = R.id.digit2;
                AppCompatEditText appCompatEditText2 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                if (appCompatEditText2 != null) {
                    id = R.id.digit3;
                    AppCompatEditText appCompatEditText3 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                    if (appCompatEditText3 != null) {
                        id = R.id.digit4;
                        AppCompatEditText appCompatEditText4 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                        if (appCompatEditText4 != null) {
                            // The root itself is cast rather than null-checked, so a root that is
                            // not a ConstraintLayout throws ClassCastException here.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            id = R.id.timer_layout;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout != null) {
                                return new FragmentVerifyBinding(constraintLayout, appCompatButton, appCompatEditText, appCompatEditText2, appCompatEditText3, appCompatEditText4, constraintLayout, relativeLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
