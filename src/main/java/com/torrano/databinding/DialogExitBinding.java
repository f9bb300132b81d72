/*
 * Inflates or wraps the dialog_exit layout and keeps typed references to its yes and no buttons,
 * description, two images and three containers. Both inflate overloads pass the inflated root to
 * bind, the only caller of the private constructor. Bind checks eight ids in a fixed order and
 * builds the binding once all are present. The first id found missing stops the checks and turns
 * into a NullPointerException naming that view.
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

public final class DialogExitBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final LinearLayout bottomLeyout;

  @NonNull
  public final AppCompatButton btnNo;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * All nine references are fixed for the binding's lifetime; the root is stored privately and
   * exposed only through getRoot().
   */
  private DialogExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull LinearLayout bottomLeyout,
      @NonNull AppCompatButton btnNo, @NonNull AppCompatButton btnYes,
      @NonNull AppCompatTextView description, @NonNull RelativeLayout dialogLayout,
      @NonNull AppCompatImageView img, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bottomLeyout = bottomLeyout;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.description = description;
    this.dialogLayout = dialogLayout;
    this.img = img;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the missing view's id in "id" for the error below.
    int id;
    missingId: {
      // background_image is the first check, so when it is absent no other view is looked up and
      // the error names it.
      id = R.id.background_image;
      AppCompatImageView backgroundImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_leyout;
      LinearLayout bottomLeyout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLeyout == null) {
        break missingId;
      }

      id = R.id.btn_no;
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

      id = R.id.dialog_layout;
      // dialog_layout and topLayout are both RelativeLayout; each cast assumes its id resolves to
      // that type.
      RelativeLayout dialogLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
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

      // btnNo and btnYes share a type, as do backgroundImage and img, so the argument order here
      // alone decides which field gets which view; a swap would still compile.
      return new DialogExitBinding((ConstraintLayout) rootView, backgroundImage, bottomLeyout,
          btnNo, btnYes, description, dialogLayout, img, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
