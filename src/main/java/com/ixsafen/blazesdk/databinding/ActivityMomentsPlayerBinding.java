/*
 * Binds layout activity_moments_player, whose only view is a FrameLayout that serves as both the
 * root and the moments player container. inflate creates the view, optionally attaches it, and
 * bind wraps it.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.R;

/**
 * View binding of layout activity_moments_player: a single FrameLayout that is both the root and
 * the container the moments player view is added to.
 */
public final class ActivityMomentsPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blazeMomentsPlayer;

  private ActivityMomentsPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blazeMomentsPlayer) {
    this.rootView = rootView;
    this.blazeMomentsPlayer = blazeMomentsPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; attaching is done below
    // when asked.
    View root = inflater.inflate(R.layout.activity_moments_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentsPlayerBinding bind(@NonNull View rootView) {
    // No child lookup: the root itself is cast and stored in both fields.
    FrameLayout root = (FrameLayout) rootView;
    return new ActivityMomentsPlayerBinding(root, root);
  }
}
