/*
 * Inflates or wraps the activity_main layout and keeps typed references to its drawer, fragment
 * container, toolbar, navigation view and root. Both inflate overloads end in bind, which checks
 * each required id in a fixed order and builds the object only when every one is present, throwing
 * otherwise. The private constructor leaves bind as the only way to get an instance.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ToolbarBinding iToolbarLayout;

  /**
   * The root itself, cast rather than looked up by id, so main and getRoot() always return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NavigationView nav;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ToolbarBinding iToolbarLayout, @NonNull ConstraintLayout main,
      @NonNull NavigationView nav) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.iToolbarLayout = iToolbarLayout;
    this.main = main;
    this.nav = nav;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the missing view's id in "id" for the error below.
    int id;
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.i_toolbar_layout;
      View iToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (iToolbarLayout == null) {
        break missingId;
      }
      // The toolbar is exposed as a nested binding built from the view under i_toolbar_layout, not
      // as a raw View.
      ToolbarBinding binding_iToolbarLayout = ToolbarBinding.bind(iToolbarLayout);

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav;
      NavigationView nav = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, else the cast throws ClassCastException even
      // though every lookup succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, drawerLayout, fragmentContainer,
          binding_iToolbarLayout, main, nav);
    }
    // Only the first missing id in check order is reported; e.g. a missing nav view gives a
    // message ending in id/nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
