/*
 * Binds the videos player screen. inflate builds the layout and may attach it. bind then finds the
 * pager and the touch-blocking view, in that order, among the root's children and wraps them with
 * the FrameLayout root. The first view not found is named in a NullPointerException.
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
 * View binding of layout videos_player: the videos pager (one page per video) and a cover that
 * blocks touches while shown.
 */
public final class VideosPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 videosPager;

  @NonNull
  public final View blazeVideosBlockUserInteraction;

  private VideosPlayerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 videosPager,
      @NonNull View blazeVideosBlockUserInteraction) {
    this.rootView = rootView;
    this.videosPager = videosPager;
    this.blazeVideosBlockUserInteraction = blazeVideosBlockUserInteraction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params; attachToParent set to true requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.videos_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosPlayerBinding bind(@NonNull View rootView) {
    // Example: if the pager is found but the blocking view is missing, id has become
    // R.id.blazeVideosBlockUserInteraction, and that name goes into the exception.
    int id = R.id.videosPager;
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
    if (pager != null) {
      id = R.id.blazeVideosBlockUserInteraction;
      View block = ViewBindings.findChildViewById(rootView, id);
      if (block != null) {
        return new VideosPlayerBinding((FrameLayout) rootView, pager, block);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
