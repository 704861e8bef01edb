/*
 * Wraps VideosPlayerViewHolder.hideBackToLiveButton as a one-argument Kotlin function that takes
 * the player controls binding and returns that call's result.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

public final class HideBackToLiveButtonFunction implements Function1 {
   public HideBackToLiveButtonFunction() {
   }

   @Override
   public final Object invoke(Object binding) {
      // Any argument that is not a PlayerControlsBinding makes this cast throw ClassCastException.
      return VideosPlayerViewHolder.hideBackToLiveButton((PlayerControlsBinding)binding);
   }

   /**
    * Builds the same stateless object as the no-argument constructor; the int is never read.
    */
   public HideBackToLiveButtonFunction(int ignored) {
   }
}
