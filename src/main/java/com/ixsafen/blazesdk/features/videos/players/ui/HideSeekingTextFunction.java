/*
 * Function1 that casts its argument to PlayerControlsBinding and returns
 * VideosPlayerViewHolder.hideSeekingText applied to it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

public final class HideSeekingTextFunction implements Function1 {
  public HideSeekingTextFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    PlayerControlsBinding playerControlsBinding = (PlayerControlsBinding) obj;
    return VideosPlayerViewHolder.hideSeekingText(playerControlsBinding);
  }

  /**
   * The int argument is unused; the object holds no state.
   */
  public HideSeekingTextFunction(int i) {
  }
}
