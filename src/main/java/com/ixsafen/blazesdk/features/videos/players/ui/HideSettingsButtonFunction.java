/*
 * Function1 that casts its argument to PlayerControlsBinding and returns
 * VideosPlayerViewHolder.hideSettingsButton applied to it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

public final class HideSettingsButtonFunction implements Function1 {
  public HideSettingsButtonFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    PlayerControlsBinding playerControlsBinding = (PlayerControlsBinding) obj;
    return VideosPlayerViewHolder.hideSettingsButton(playerControlsBinding);
  }

  /**
   * The int argument is unused; the object holds no state.
   */
  public HideSettingsButtonFunction(int i) {
  }
}
