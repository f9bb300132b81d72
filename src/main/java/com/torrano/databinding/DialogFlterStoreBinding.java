/*
 * Inflates or wraps the dialog_flter_store layout and keeps typed references to its eleven views.
 * These are two buttons, a check box, three edit texts (search, txtFrom, txtTo), a title text, an
 * image, the price row, a plain View and the top container. The inflate overloads end in bind,
 * which checks every id in a fixed order and builds the binding only when none is missing. The
 * private constructor, called only from bind, sets each final field once.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class DialogFlterStoreBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatButton btnSecondDialog;

  @NonNull
  public final AppCompatCheckBox chkExist;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final LinearLayout price;

  @NonNull
  public final AppCompatEditText search;

  /**
   * Held as a plain View, so no cast is made and any view type under spliter is accepted.
   */
  @NonNull
  public final View spliter;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final AppCompatEditText txtFrom;

  @NonNull
  public final AppCompatTextView txtPriceTitle;

  @NonNull
  public final AppCompatEditText txtTo;

  /**
   * Three parameters share the AppCompatEditText type (search, txtFrom, txtTo), so a swapped
   * argument in bind would compile and silently bind the wrong field.
   */
  private DialogFlterStoreBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatButton btnSecondDialog, @NonNull AppCompatCheckBox chkExist,
      @NonNull AppCompatImageView img, @NonNull LinearLayout price,
      @NonNull AppCompatEditText search, @NonNull View spliter, @NonNull RelativeLayout topLayout,
      @NonNull AppCompatEditText txtFrom, @NonNull AppCompatTextView txtPriceTitle,
      @NonNull AppCompatEditText txtTo) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSecondDialog = btnSecondDialog;
    this.chkExist = chkExist;
    this.img = img;
    this.price = price;
    this.search = search;
    this.spliter = spliter;
    this.topLayout = topLayout;
    this.txtFrom = txtFrom;
    this.txtPriceTitle = txtPriceTitle;
    this.txtTo = txtTo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlterStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlterStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching waits for the addView below, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_flter_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlterStoreBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the missing view's id in "id" for the error below.
    int id;
    // Eleven lookups in order from btn_ok to txt_to; if, say, both chk_exist and txt_to are
    // absent, the break at chk_exist leaves its id and txt_to is never checked.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_second_dialog;
      AppCompatButton btnSecondDialog = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSecondDialog == null) {
        break missingId;
      }

      id = R.id.chk_exist;
      AppCompatCheckBox chkExist = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkExist == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.price;
      LinearLayout price = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.spliter;
      View spliter = ViewBindings.findChildViewById(rootView, id);
      if (spliter == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txt_from;
      // txt_from and txt_to are both edit texts; each cast assumes its id names an
      // AppCompatEditText, else ClassCastException.
      AppCompatEditText txtFrom = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txt_price_title;
      AppCompatTextView txtPriceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPriceTitle == null) {
        break missingId;
      }

      id = R.id.txt_to;
      AppCompatEditText txtTo = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven views were found, so a
      // wrong root type fails last.
      return new DialogFlterStoreBinding((ConstraintLayout) rootView, btnOk, btnSecondDialog,
          chkExist, img, price, search, spliter, topLayout, txtFrom, txtPriceTitle, txtTo);
    }
    // The message is built from getResourceName, e.g. ending in id/chk_exist for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
