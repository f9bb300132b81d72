/*
 * Binds the toolbar layout, whose root is itself a Toolbar, and exposes back and menu image views
 * and a title text view. bind resolves btnBack, btnmenu and toolbar_title in order and throws
 * NullPointerException naming the first missing one. The root Toolbar is both the private rootView
 * and the public myCustomToolbar.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class ToolbarBinding {
    public final AppCompatImageView btnBack;
    public final AppCompatImageView btnmenu;
    /**
     * Refers to the same Toolbar object as rootView, so changes made through it apply to the root
     * that getRoot returns.
     */
    public final Toolbar myCustomToolbar;
    private final Toolbar rootView;
    public final AppCompatTextView toolbarTitle;

    private ToolbarBinding(Toolbar toolbar, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, Toolbar toolbar2, AppCompatTextView appCompatTextView) {
        this.rootView = toolbar;
        this.btnBack = appCompatImageView;
        this.btnmenu = appCompatImageView2;
        this.myCustomToolbar = toolbar2;
        this.toolbarTitle = appCompatTextView;
    }

    public Toolbar getRoot() {
        return this.rootView;
    }

    public static ToolbarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.toolbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ToolbarBinding bind(View view) {
        int id = R.id.btnBack;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.btnmenu;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView2 != null) {
                // The root cast happens before the title lookup, so a root that is not a Toolbar
                // throws ClassCastException even when toolbar_title is missing.
                Toolbar toolbar = (Toolbar) view;
                id = R.id.toolbar_title;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    return new ToolbarBinding(toolbar, appCompatImageView, appCompatImageView2, toolbar, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
