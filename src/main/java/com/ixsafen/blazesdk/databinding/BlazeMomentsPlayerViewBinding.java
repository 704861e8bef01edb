/*
 * Binds layout blaze_moments_player_view. bind looks up the pager, the first-time slide and the
 * touch-blocking view in that order and fails on the first one it cannot find. The root
 * FrameLayout doubles as the container field.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixsafen.blazesdk.R;

/**
 * View binding of layout blaze_moments_player_view: the moments player view (its root, the
 * vertical pager of moments, the first-time slide and the cover that blocks touches while shown).
 */
public final class BlazeMomentsPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blazeMomentsContainer;

  @NonNull
  public final ViewPager2 blazeMomentsPager;

  @NonNull
  public final FrameLayout blazeMomentsFirstTimeSlide;

  @NonNull
  public final View blazeMomentsBlockUserInteraction;

  private BlazeMomentsPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 blazeMomentsPager, @NonNull FrameLayout blazeMomentsFirstTimeSlide,
      @NonNull View blazeMomentsBlockUserInteraction) {
    this.rootView = rootView;
    // The container is the root view itself, not a separate child.
    this.blazeMomentsContainer = rootView;
    this.blazeMomentsPager = blazeMomentsPager;
    this.blazeMomentsFirstTimeSlide = blazeMomentsFirstTimeSlide;
    this.blazeMomentsBlockUserInteraction = blazeMomentsBlockUserInteraction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlazeMomentsPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.blaze_moments_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlazeMomentsPlayerViewBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up. If the slide is missing, id is
    // blazeMomentsFirstTimeSlide when the lookups stop, so the error names that view.
    int id = R.id.blazeMomentsPager;
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
    if (pager != null) {
      id = R.id.blazeMomentsFirstTimeSlide;
      FrameLayout slide = ViewBindings.findChildViewById(rootView, id);
      if (slide != null) {
        id = R.id.blazeMomentsBlockUserInteraction;
        View block = ViewBindings.findChildViewById(rootView, id);
        if (block != null) {
          return new BlazeMomentsPlayerViewBinding((FrameLayout) rootView, pager, slide, block);
        }
      }
    }
    // Reached only when one of the three lookups returns null; resolves the ID to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
