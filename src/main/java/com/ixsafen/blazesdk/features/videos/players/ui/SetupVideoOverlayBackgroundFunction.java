/*
 * Function1 that casts its argument to PlayerControlsBinding and returns
 * VideosPlayerViewHolder.setupVideoOverlayBackground$livescore applied to it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

public final class SetupVideoOverlayBackgroundFunction implements Function1 {
  public SetupVideoOverlayBackgroundFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    PlayerControlsBinding playerControlsBinding = (PlayerControlsBinding) obj;
    return VideosPlayerViewHolder.setupVideoOverlayBackground$livescore(playerControlsBinding);
  }

  /**
   * The int argument is ignored; both constructors build the same stateless object.
   */
  public SetupVideoOverlayBackgroundFunction(int i) {
  }
}
