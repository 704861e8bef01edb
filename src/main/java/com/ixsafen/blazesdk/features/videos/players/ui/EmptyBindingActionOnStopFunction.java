/*
 * Function1 that casts its argument to PlayerControlsBinding and returns
 * VideosPlayerViewHolder.emptyBindingActionOnStop applied to it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

public final class EmptyBindingActionOnStopFunction implements Function1 {
  public EmptyBindingActionOnStopFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    PlayerControlsBinding playerControlsBinding = (PlayerControlsBinding) obj;
    return VideosPlayerViewHolder.emptyBindingActionOnStop(playerControlsBinding);
  }

  /**
   * The int argument is ignored; both constructors build the same stateless object.
   */
  public EmptyBindingActionOnStopFunction(int i) {
  }
}
