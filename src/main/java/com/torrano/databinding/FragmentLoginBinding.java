/*
 * Binds the fragment_login layout: a ConstraintLayout root plus nine required children, among them
 * a button, two edit texts and a SpinKitView from the spinkit library. The inflate overloads build
 * the layout and delegate to bind. bind resolves each child by id in a fixed order, takes main
 * from the root itself and builds the object through the private constructor. As a result every
 * public field is non-null and main is identical to the object returned by getRoot. The first
 * child bind cannot find produces a NullPointerException naming that id.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrano.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGo;

  @NonNull
  public final SpinKitView levelView;

  @NonNull
  public final RelativeLayout loadinPanel;

  @NonNull
  public final LinearLayout loginPanel;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Refers to the same object as rootView. It is a second, public handle to the root rather than a
   * separate child view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatEditText nationalCode;

  @NonNull
  public final AppCompatEditText phoneNumber;

  @NonNull
  public final AppCompatTextView txtLoading;

  @NonNull
  public final TextView txtVersion;

  /**
   * The arguments are positional, and several share a type, such as the two AppCompatEditText
   * fields. Swapping two of them still compiles but silently binds the wrong view.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnGo,
      @NonNull SpinKitView levelView, @NonNull RelativeLayout loadinPanel,
      @NonNull LinearLayout loginPanel, @NonNull AppCompatImageView logo,
      @NonNull ConstraintLayout main, @NonNull AppCompatEditText nationalCode,
      @NonNull AppCompatEditText phoneNumber, @NonNull AppCompatTextView txtLoading,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.levelView = levelView;
    this.loadinPanel = loadinPanel;
    this.loginPanel = loginPanel;
    this.logo = logo;
    this.main = main;
    this.nationalCode = nationalCode;
    this.phoneNumber = phoneNumber;
    this.txtLoading = txtLoading;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root gets no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind expects. Only when
    // attachToParent is true is the root added to parent, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_go;
      AppCompatButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.level_view;
      // SpinKitView must match the class used in the layout. A different class with this id fails
      // with ClassCastException at this assignment, not with the missing-view message.
      SpinKitView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.loadin_panel;
      RelativeLayout loadinPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadinPanel == null) {
        break missingId;
      }

      id = R.id.login_panel;
      LinearLayout loginPanel = ViewBindings.findChildViewById(rootView, id);
      if (loginPanel == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Placed between the logo and national_code lookups but needs no check. It is the root cast
      // to ConstraintLayout, so it can fail only with ClassCastException, never by being absent.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.national_code;
      AppCompatEditText nationalCode = ViewBindings.findChildViewById(rootView, id);
      if (nationalCode == null) {
        break missingId;
      }

      id = R.id.phone_number;
      AppCompatEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      AppCompatTextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.txt_version;
      // Declared as plain TextView, so any TextView subclass in the layout is accepted for this
      // id.
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, btnGo, levelView, loadinPanel,
          loginPanel, logo, main, nationalCode, phoneNumber, txtLoading, txtVersion);
    }
    // Example: if phone_number and txt_version are both absent, the lookups before phone_number
    // succeed and id holds R.id.phone_number at the break. The message names phone_number, and
    // txt_version is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
