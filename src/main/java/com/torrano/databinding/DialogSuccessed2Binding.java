/*
 * Inflates or wraps the dialog_successed_2 layout and keeps typed references to its OK button,
 * description text, image and bottom and top containers. Both inflate overloads pass the inflated
 * root to bind, which checks five ids in a fixed order and builds the binding only when all exist.
 * Missing views surface as a NullPointerException naming the first one found absent.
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

public final class DialogSuccessed2Binding {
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

  private DialogSuccessed2Binding(@NonNull ConstraintLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static DialogSuccessed2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, yielding a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; with attachToParent true a null parent makes that
    // call throw.
    View root = inflater.inflate(R.layout.dialog_successed_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessed2Binding bind(@NonNull View rootView) {
    // A failed lookup leaves the missing view's id in "id" for the error below.
    int id;
    missingId: {
      // Checks run bottom_leyout, btn_ok, description, img, topLayout; the first absent one is the
      // only one reported.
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

      // Requires a ConstraintLayout root; any other root type raises ClassCastException instead of
      // the missing-view message.
      return new DialogSuccessed2Binding((ConstraintLayout) rootView, bottomLeyout, btnOk,
          description, img, topLayout);
    }
    // For example, if img is absent, id still holds R.id.img and the message ends in id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
