/*
 * Wraps the drawer_header layout, a ConstraintLayout root holding a card, an image and two text
 * views, and exposes them as final fields. inflate builds the tree and passes it to bind, which
 * checks each child in turn before calling the private constructor.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;

public final class DrawerHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewInner;

  /**
   * The field's name matches its R.id entry; inside bind the int local is also named id, so the
   * found view is carried as id_ until the constructor stores it here.
   */
  @NonNull
  public final AppCompatTextView id;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView name;

  private DrawerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewInner, @NonNull AppCompatTextView id,
      @NonNull AppCompatImageView img, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardViewInner = cardViewInner;
    this.id = id;
    this.img = img;
    this.name = name;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the message after the block names the first missing
    // view, for example card_view_inner if the card is absent.
    int id;
    missingId: {
      id = R.id.card_view_inner;
      CardView cardViewInner = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInner == null) {
        break missingId;
      }

      id = R.id.id;
      AppCompatTextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout.
      return new DrawerHeaderBinding((ConstraintLayout) rootView, cardViewInner, id_, img, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
