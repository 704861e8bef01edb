/*
 * Binds the stories player screen. inflate builds the layout and passes its root to bind, which
 * finds the bottom sheet, the pager and the touch-blocking view in that order. It then wraps them
 * with the CoordinatorLayout root. A failed lookup ends the chain, and the thrown exception names
 * the missing view.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixsafen.blazesdk.R;

/**
 * View binding of layout stories_player: the stories pager inside a bottom sheet (dragged down to
 * close the player) and a cover that blocks touches while shown.
 */
public final class StoriesPlayerBinding implements ViewBinding {
  /**
   * Cast from the bound root; a root that is not a CoordinatorLayout fails in bind with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout blazeStoriesBottomSheet;

  @NonNull
  public final ViewPager2 blazeStoriesViewPager;

  @NonNull
  public final View blazeStoriesBlockUserInteraction;

  private StoriesPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout blazeStoriesBottomSheet, @NonNull ViewPager2 blazeStoriesViewPager,
      @NonNull View blazeStoriesBlockUserInteraction) {
    this.rootView = rootView;
    this.blazeStoriesBottomSheet = blazeStoriesBottomSheet;
    this.blazeStoriesViewPager = blazeStoriesViewPager;
    this.blazeStoriesBlockUserInteraction = blazeStoriesBlockUserInteraction;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so layout params come from parent while the
    // returned view stays the layout's own root; attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.stories_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesPlayerBinding bind(@NonNull View rootView) {
    // Nested checks replace a labelled block. id is updated before each lookup, so if the pager is
    // missing, the exception names blazeStoriesViewPager.
    int id = R.id.blazeStoriesBottomSheet;
    FrameLayout sheet = ViewBindings.findChildViewById(rootView, id);
    if (sheet != null) {
      id = R.id.blazeStoriesViewPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager != null) {
        id = R.id.blazeStoriesBlockUserInteraction;
        View block = ViewBindings.findChildViewById(rootView, id);
        if (block != null) {
          return new StoriesPlayerBinding((CoordinatorLayout) rootView, sheet, pager, block);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
