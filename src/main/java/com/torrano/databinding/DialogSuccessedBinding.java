/*
 * Inflates or wraps the dialog_successed layout and keeps typed references to its description
 * text, image and top container; unlike the other dialog bindings it holds no buttons. The inflate
 * overloads end in bind, which checks three ids in order. It builds the binding only when all are
 * present, otherwise throwing a NullPointerException naming the first missing one.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class DialogSuccessedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final RelativeLayout topLayout;

  private DialogSuccessedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView img,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.description = description;
    this.img = img;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the addView below is called on it.
    View root = inflater.inflate(R.layout.dialog_successed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessedBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the missing view's id in "id" for the error below.
    int id;
    // Order is description, img, topLayout; with both img and topLayout absent, only img is named.
    missingId: {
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

      // The cast requires the layout's root to be a ConstraintLayout; the three found views are
      // passed as they are.
      return new DialogSuccessedBinding((ConstraintLayout) rootView, description, img, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
