/*
 * Holds typed references to the four required children of the fragment_list layout, and to its
 * ConstraintLayout root. An instance only ever comes from bind, which both inflate overloads call
 * with the root they just built. bind checks each child in a fixed order and stops at the first
 * one it cannot find. So a finished object never holds a null field, and a layout that lacks a
 * child fails at bind time rather than later on first use.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrano.R;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Keeps the capitalised name because it mirrors the Empty_title id. Renaming it would break
   * every caller that reads binding.EmptyTitle.
   */
  @NonNull
  public final TextView EmptyTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatTextView title;

  private FragmentListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView EmptyTitle,
      @NonNull RecyclerView list, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.EmptyTitle = EmptyTitle;
    this.list = list;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than parent, which bind needs.
    // Attaching happens on the next line, and only when attachToParent is true and parent is
    // non-null.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.Empty_title;
      // The local's declared type decides the cast. If the view with this id is not a TextView, a
      // ClassCastException is raised at this assignment instead of the missing-view error.
      TextView EmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (EmptyTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById skips rootView itself. Any root
      // other than a ConstraintLayout throws ClassCastException here.
      return new FragmentListBinding((ConstraintLayout) rootView, EmptyTitle, list, progressBar,
          title);
    }
    // Only the first missing id is reported. If both progressBar and title are absent, the message
    // names progressBar alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
