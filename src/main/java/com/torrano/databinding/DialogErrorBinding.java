/*
 * Inflates or wraps the dialog_error layout and keeps typed references to its single OK button,
 * description text, image and the bottom and top containers. Either inflate overload hands the
 * inflated root to bind, which checks five ids in order and builds the binding only when all are
 * present. A missing view stops the checks at once and surfaces as a NullPointerException carrying
 * that view's resource name.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class DialogErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLeyout;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final RelativeLayout topLayout;

  private DialogErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLeyout, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView img,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.bottomLeyout = bottomLeyout;
    this.btnOk = btnOk;
    this.description = description;
    this.img = img;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view bind was given, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the missing view's id in "id" for the error below.
    int id;
    // Checks run bottom_leyout, btn_ok, description, img, topLayout; if several are absent, only
    // the earliest in this order is named, so reordering changes the reported view.
    missingId: {
      id = R.id.bottom_leyout;
      LinearLayout bottomLeyout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLeyout == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException escapes instead of the missing-view message.
      return new DialogErrorBinding((ConstraintLayout) rootView, bottomLeyout, btnOk, description,
          img, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
