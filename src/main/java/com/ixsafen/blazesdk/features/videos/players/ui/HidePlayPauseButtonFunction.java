/*
 * Wraps VideosPlayerViewHolder.hidePlayPauseButton as a one-argument Kotlin function over the
 * player controls binding.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

public final class HidePlayPauseButtonFunction implements Function1 {
   public HidePlayPauseButtonFunction() {
   }

   @Override
   public final Object invoke(Object binding) {
      // A non-PlayerControlsBinding argument throws ClassCastException here.
      return VideosPlayerViewHolder.hidePlayPauseButton((PlayerControlsBinding)binding);
   }

   /**
    * The int argument is never read.
    */
   public HidePlayPauseButtonFunction(int ignored) {
   }
}
