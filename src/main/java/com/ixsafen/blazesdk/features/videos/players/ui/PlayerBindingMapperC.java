package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

/**
 * Adapter that hands a controls binding to hideBackToLiveButton; the int constructor ignores its
 * argument.
 */
public final class PlayerBindingMapperC implements Function1 {
   public PlayerBindingMapperC() {
   }

   @Override
   public final Object invoke(Object binding) {
      return VideosPlayerViewHolder.hideBackToLiveButton((PlayerControlsBinding)binding);
   }

   public PlayerBindingMapperC(int ignored) {
   }
}
