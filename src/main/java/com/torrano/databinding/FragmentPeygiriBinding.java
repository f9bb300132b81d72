/*
 * Binds the fragment_peygiri layout to typed fields: a ConstraintLayout root, a LinearLayout named
 * content, a ContentLoadingProgressBar and six TextViews. Callers obtain an instance through
 * either inflate overload, which builds the view tree and passes its root to bind. bind resolves
 * every child by id, in the same order as the fields, before calling the private constructor. That
 * is why no field can be null afterwards. Failure to find any child stops bind with a
 * NullPointerException that names the missing resource.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrano.R;

public final class FragmentPeygiriBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView EmptyTitle;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView trackFormTitleTextView;

  @NonNull
  public final TextView txtResponse;

  @NonNull
  public final TextView txtShekayat;

  /**
   * Six parameters are TextView. The order here must match the argument order in bind, because a
   * swap between same-typed views compiles and binds the wrong text.
   */
  private FragmentPeygiriBinding(@NonNull ConstraintLayout rootView, @NonNull TextView EmptyTitle,
      @NonNull LinearLayout content, @NonNull TextView dateTxt,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull TextView statusTxt,
      @NonNull TextView trackFormTitleTextView, @NonNull TextView txtResponse,
      @NonNull TextView txtShekayat) {
    this.rootView = rootView;
    this.EmptyTitle = EmptyTitle;
    this.content = content;
    this.dateTxt = dateTxt;
    this.progressBar = progressBar;
    this.statusTxt = statusTxt;
    this.trackFormTitleTextView = trackFormTitleTextView;
    this.txtResponse = txtResponse;
    this.txtShekayat = txtShekayat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeygiriBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attaching. The returned root is detached and lacks
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeygiriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the result is the layout's own root; parent only
    // contributes layout params. With attachToParent true, parent must be non-null, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.fragment_peygiri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeygiriBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.Empty_title;
      // Each lookup searches the descendants of rootView only. A view with this id on the root
      // itself would not be found and would count as missing.
      TextView EmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (EmptyTitle == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // ContentLoadingProgressBar is a stricter type than the other lookups. A plain ProgressBar
      // under this id would throw ClassCastException at this line.
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.trackFormTitleTextView;
      TextView trackFormTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackFormTitleTextView == null) {
        break missingId;
      }

      id = R.id.txt_response;
      TextView txtResponse = ViewBindings.findChildViewById(rootView, id);
      if (txtResponse == null) {
        break missingId;
      }

      id = R.id.txt_shekayat;
      // This is the last check, so the error can name this id only when all seven earlier children
      // were found.
      TextView txtShekayat = ViewBindings.findChildViewById(rootView, id);
      if (txtShekayat == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root of any other class throws ClassCastException
      // here even when every child was found.
      return new FragmentPeygiriBinding((ConstraintLayout) rootView, EmptyTitle, content, dateTxt,
          progressBar, statusTxt, trackFormTitleTextView, txtResponse, txtShekayat);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // shows the readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
