/*
 * Wraps the twelve required child views of the dialog_verify layout and its ConstraintLayout root
 * as typed final fields. A binding comes either from inflate, which builds the tree and passes it
 * on, or from bind on an existing root. bind looks up each child in a fixed order and fails on the
 * first absent one, so a returned binding never holds a null field. The private constructor is
 * reached only through bind.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class DialogVerifyBinding {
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

  /**
   * The four OTP inputs are separate views, one per entry position; nothing in this class links
   * them, so moving focus or joining their text is up to the caller.
   */
  @NonNull
  public final AppCompatEditText etOtp1;

  @NonNull
  public final AppCompatEditText etOtp2;

  @NonNull
  public final AppCompatEditText etOtp3;

  @NonNull
  public final AppCompatEditText etOtp4;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final LinearLayout otpContainer;

  @NonNull
  public final AppCompatTextView resendTxt;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Only bind calls this constructor, after every argument has passed its null check; the argument
   * order must match the field order, because several arguments share a type and a swap would
   * still compile.
   */
  private DialogVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLeyout, @NonNull AppCompatButton btnNo,
      @NonNull AppCompatButton btnYes, @NonNull AppCompatTextView description,
      @NonNull AppCompatEditText etOtp1, @NonNull AppCompatEditText etOtp2,
      @NonNull AppCompatEditText etOtp3, @NonNull AppCompatEditText etOtp4,
      @NonNull AppCompatImageView img, @NonNull LinearLayout otpContainer,
      @NonNull AppCompatTextView resendTxt, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.bottomLeyout = bottomLeyout;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.description = description;
    this.etOtp1 = etOtp1;
    this.etOtp2 = etOtp2;
    this.etOtp3 = etOtp3;
    this.etOtp4 = etOtp4;
    this.img = img;
    this.otpContainer = otpContainer;
    this.resendTxt = resendTxt;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attachToParent false, so the root
    // comes back detached and with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView below does it instead, and with
    // attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and the first null result ends the block with id
    // naming that view. For example, if et_otp_3 is absent, etOtp1 and etOtp2 have already been
    // found, the error names et_otp_3, and the views from et_otp_4 onward are never checked.
    missingId: {
      id = R.id.bottom_leyout;
      LinearLayout bottomLeyout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeyout == null) {
        break missingId;
      }

      id = R.id.btn_no;
      AppCompatButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      AppCompatButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.et_otp_1;
      AppCompatEditText etOtp1 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp1 == null) {
        break missingId;
      }

      id = R.id.et_otp_2;
      AppCompatEditText etOtp2 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp2 == null) {
        break missingId;
      }

      id = R.id.et_otp_3;
      AppCompatEditText etOtp3 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp3 == null) {
        break missingId;
      }

      id = R.id.et_otp_4;
      AppCompatEditText etOtp4 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp4 == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.otp_container;
      LinearLayout otpContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpContainer == null) {
        break missingId;
      }

      id = R.id.resend_txt;
      AppCompatTextView resendTxt = ViewBindings.findChildViewById(rootView, id);
      if (resendTxt == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new DialogVerifyBinding((ConstraintLayout) rootView, bottomLeyout, btnNo, btnYes,
          description, etOtp1, etOtp2, etOtp3, etOtp4, img, otpContainer, resendTxt, topLayout);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    // If the ID is unknown to the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
