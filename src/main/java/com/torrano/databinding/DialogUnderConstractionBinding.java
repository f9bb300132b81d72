/*
 * Wraps the views of the dialog_under_constraction layout so callers reach them as typed fields
 * instead of searching the view tree themselves. A caller either calls inflate, which builds the
 * tree and hands it to bind, or calls bind on a root that is already inflated. bind checks every
 * required child first and only then calls the private constructor. The fields are final and set
 * once, so a binding always describes the tree it was built from.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class DialogUnderConstractionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  private DialogUnderConstractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatTextView description,
      @NonNull AppCompatImageView img, @NonNull RelativeLayout middleLayout,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.description = description;
    this.img = img;
    this.middleLayout = middleLayout;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnderConstractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnderConstractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can take layout parameters from it; attaching is
    // always false here and is done by hand below, so when attachToParent is true the parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_under_constraction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnderConstractionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block leaves the
    // first missing view's ID for the error after it.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout;
      // this happens only after all five children were found.
      return new DialogUnderConstractionBinding((ConstraintLayout) rootView, btnOk, description,
          img, middleLayout, topLayout);
    }
    // For an absent btn_ok the message reads "Missing required view with ID: package:id/btn_ok",
    // since getResourceName turns the numeric ID back into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
