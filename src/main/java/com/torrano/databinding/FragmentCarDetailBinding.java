/*
 * Binds the fragment_car_detail layout: an empty-state text, a ContentLoadingProgressBar and the
 * ConstraintLayout root, which is exposed both through getRoot and as main. inflate builds the
 * tree and hands it to bind, which checks the two looked-up children before building the binding.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class FragmentCarDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView EmptyTitle;

  /**
   * Refers to the same ConstraintLayout object as rootView and getRoot(), so changes made through
   * either one affect a single view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private FragmentCarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView EmptyTitle, @NonNull ConstraintLayout main,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.EmptyTitle = EmptyTitle;
    this.main = main;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_car_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Empty_title;
      TextView EmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (EmptyTitle == null) {
        break missingId;
      }

      // The root is used as main with no lookup or null check, so this step leaves id unchanged
      // and can never break out of the block; a root of another type throws ClassCastException
      // here rather than the missing-view exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentCarDetailBinding((ConstraintLayout) rootView, EmptyTitle, main,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
