/*
 * Binds the fragment_questions layout: a ConstraintLayout root, an empty-state TextView, a
 * RecyclerView, a progress bar, a Button and an AppCompatTextView title. Both inflate overloads
 * create the layout and pass its root to bind, which is the only code that calls the private
 * constructor. bind looks up the five children in a fixed order. It leaves the labelled block at
 * the first null and turns that id into a NullPointerException. Otherwise it returns an object
 * whose fields are all non-null.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView EmptyTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Declared as plain Button, so an AppCompatButton or other Button subclass in the layout also
   * satisfies this field.
   */
  @NonNull
  public final Button submitComplaintButton;

  @NonNull
  public final AppCompatTextView title;

  private FragmentQuestionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView EmptyTitle,
      @NonNull RecyclerView list, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull Button submitComplaintButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.EmptyTitle = EmptyTitle;
    this.list = list;
    this.progressBar = progressBar;
    this.submitComplaintButton = submitComplaintButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent. The root is returned unattached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the layout root, not parent, so bind receives the
    // right view. Adding to parent happens only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.Empty_title;
      TextView EmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (EmptyTitle == null) {
        break missingId;
      }

      id = R.id.list;
      // A view with this id that is not a RecyclerView raises ClassCastException at this
      // assignment, which is different from the missing-view error.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submitComplaintButton;
      // If submitComplaintButton is absent, the three lookups before it have already run, and the
      // message names submitComplaintButton even if title is missing too.
      Button submitComplaintButton = ViewBindings.findChildViewById(rootView, id);
      if (submitComplaintButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is taken by casting because findChildViewById looks only below rootView. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentQuestionsBinding((ConstraintLayout) rootView, EmptyTitle, list, progressBar,
          submitComplaintButton, title);
    }
    // Reached only through a break, so id always holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
