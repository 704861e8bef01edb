/*
 * Function1 that casts its argument to PlayerControlsBinding and returns
 * VideosPlayerViewHolder.emptyBindingActionOnHide applied to it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

public final class EmptyBindingActionOnHideFunction implements Function1 {
  public EmptyBindingActionOnHideFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    PlayerControlsBinding playerControlsBinding = (PlayerControlsBinding) obj;
    return VideosPlayerViewHolder.emptyBindingActionOnHide(playerControlsBinding);
  }

  /**
   * The int argument is ignored; both constructors build the same stateless object.
   */
  public EmptyBindingActionOnHideFunction(int i) {
  }
}
