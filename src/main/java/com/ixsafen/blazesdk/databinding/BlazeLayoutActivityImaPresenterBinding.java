/*
 * Binds layout blaze_layout_activity_ima_presenter, which holds the player view an IMA ad plays
 * in.
 */
package com.ixsafen.blazesdk.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout blaze_layout_activity_ima_presenter: the full-screen player view an IMA
 * ad plays in.
 */
public final class BlazeLayoutActivityImaPresenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView playerView;

  /**
   * Offers no inflate or bind, so the caller finds both views and passes them in.
   */
  public BlazeLayoutActivityImaPresenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
