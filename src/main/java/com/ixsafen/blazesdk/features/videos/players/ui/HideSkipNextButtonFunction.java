/*
 * Wraps VideosPlayerViewHolder.hideSkipNextButton as a one-argument Kotlin function over the
 * player controls binding.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

public final class HideSkipNextButtonFunction implements Function1 {
   public HideSkipNextButtonFunction() {
   }

   @Override
   public final Object invoke(Object binding) {
      // A non-PlayerControlsBinding argument throws ClassCastException here.
      return VideosPlayerViewHolder.hideSkipNextButton((PlayerControlsBinding)binding);
   }

   /**
    * The int argument is never read.
    */
   public HideSkipNextButtonFunction(int ignored) {
   }
}
