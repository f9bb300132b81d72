/*
 * Holds ready-made references to the views of the fragment_home layout, so callers do not have to
 * look them up again and again. Both inflate overloads build the layout and pass its root to bind.
 * bind finds each required child by id, casts the root to ConstraintLayout and hands everything to
 * the private constructor. Because bind is the only way to get an instance, every public field is
 * non-null once an object exists. If any of the four looked-up children is missing, bind throws
 * instead of returning.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torrano.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final CardView imageSliderCardView;

  @NonNull
  public final ViewPager2 imageSliderViewPager;

  @NonNull
  public final RecyclerView list;

  /**
   * Refers to the same object as rootView, made public. bind fills it by casting the root, not by
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout main;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dotsLayout, @NonNull CardView imageSliderCardView,
      @NonNull ViewPager2 imageSliderViewPager, @NonNull RecyclerView list,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.imageSliderCardView = imageSliderCardView;
    this.imageSliderViewPager = imageSliderViewPager;
    this.list = list;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root, which is what bind needs,
    // while a non-null parent still supplies layout params. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.imageSliderCardView;
      CardView imageSliderCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderCardView == null) {
        break missingId;
      }

      id = R.id.imageSliderViewPager;
      ViewPager2 imageSliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderViewPager == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so the root itself is taken
      // by casting. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new FragmentHomeBinding((ConstraintLayout) rootView, dotsLayout, imageSliderCardView,
          imageSliderViewPager, list, main);
    }
    // Example: if every child is present except list, the first three checks pass and id still
    // holds R.id.list at the break. The message then ends with a resource name of the form
    // package:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
