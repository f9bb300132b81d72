/*
 * Inflates or wraps the dialog_confirm layout and keeps typed references to its yes and no
 * buttons, description text, image and the two containers around them. The inflate overloads
 * funnel into bind, which checks six ids in a fixed order and returns a binding only if
 * findChildViewById yields a non-null view for all of them. The first absent one ends in a
 * NullPointerException naming it. All fields are final and set once by the private constructor
 * that bind calls.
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

public final class DialogConfirmBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLeyout;

  @NonNull
  public final AppCompatButton btnNo;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Takes every view already checked non-null by bind; nothing here validates them again.
   */
  private DialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLeyout, @NonNull AppCompatButton btnNo,
      @NonNull AppCompatButton btnYes, @NonNull AppCompatTextView description,
      @NonNull AppCompatImageView img, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.bottomLeyout = bottomLeyout;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.description = description;
    this.img = img;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent, so the inflated root gets no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent here only provides layout params, and the addView below
    // does the attaching, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the missing view's id in "id" for the error below.
    int id;
    missingId: {
      id = R.id.bottom_leyout;
      LinearLayout bottomLeyout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLeyout == null) {
        break missingId;
      }

      id = R.id.btn_no;
      // The cast assumes the view under btn_no is an AppCompatButton; another type throws
      // ClassCastException rather than the missing-view error.
      AppCompatButton btnNo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      AppCompatButton btnYes = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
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

      return new DialogConfirmBinding((ConstraintLayout) rootView, bottomLeyout, btnNo, btnYes,
          description, img, topLayout);
    }
    // Reached only by a break, so id names the first view that was absent, e.g. btn_yes when
    // btn_no exists but btn_yes does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
