/*
 * Binds the fragment_car_survey layout: an empty-state text, a RecyclerView, a progress bar and a
 * title under a ConstraintLayout root that is also exposed as main. inflate produces the tree and
 * hands it to bind, which checks the children in order and returns a binding only when all of them
 * are present.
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

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class FragmentCarSurveyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView EmptyTitle;

  /**
   * This class sets no adapter or layout manager on the list; the code that uses the binding must
   * supply both.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatTextView title;

  private FragmentCarSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView EmptyTitle, @NonNull RecyclerView list, @NonNull ConstraintLayout main,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.EmptyTitle = EmptyTitle;
    this.list = list;
    this.main = main;
    this.progressBar = progressBar;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment happens by hand below, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_car_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarSurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Empty_title;
      TextView EmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (EmptyTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Taken straight from the root, so main can never be the view the error reports. A root that
      // is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      return new FragmentCarSurveyBinding((ConstraintLayout) rootView, EmptyTitle, list, main,
          progressBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
