package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that casts its argument to PlayerControlsBinding and returns
 * VideosPlayerViewHolder.emptyBindingAction for it.
 */
public final class EmptyBindingActionFunction implements Function1 {
  public EmptyBindingActionFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    PlayerControlsBinding playerControlsBinding = (PlayerControlsBinding) obj;
    return VideosPlayerViewHolder.emptyBindingAction(playerControlsBinding);
  }

  /**
   * The int argument is ignored; both constructors build the same stateless object.
   */
  public EmptyBindingActionFunction(int i) {
  }
}
