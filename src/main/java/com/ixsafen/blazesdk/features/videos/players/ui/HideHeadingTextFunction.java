/*
 * Function1 that casts its argument to PlayerControlsBinding and returns
 * VideosPlayerViewHolder.hideHeadingText applied to it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

public final class HideHeadingTextFunction implements Function1 {
  public HideHeadingTextFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    PlayerControlsBinding playerControlsBinding = (PlayerControlsBinding) obj;
    return VideosPlayerViewHolder.hideHeadingText(playerControlsBinding);
  }

  /**
   * The int argument is unused; the object holds no state.
   */
  public HideHeadingTextFunction(int i) {
  }
}
