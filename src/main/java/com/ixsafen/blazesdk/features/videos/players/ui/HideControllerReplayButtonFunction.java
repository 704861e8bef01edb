/*
 * Function1 that casts its argument to PlayerControlsBinding and returns
 * VideosPlayerViewHolder.hideControllerReplayButton applied to it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

public final class HideControllerReplayButtonFunction implements Function1 {
  public HideControllerReplayButtonFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    PlayerControlsBinding playerControlsBinding = (PlayerControlsBinding) obj;
    return VideosPlayerViewHolder.hideControllerReplayButton(playerControlsBinding);
  }

  /**
   * The int argument is ignored; both constructors build the same stateless object.
   */
  public HideControllerReplayButtonFunction(int i) {
  }
}
