package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.databinding.PlayerControlsBinding;

import kotlin.jvm.functions.Function1;

/**
 * Adapter that hands a controls binding to hideShadowOverlay; the int constructor ignores its
 * argument.
 */
public final class PlayerBindingMapperB implements Function1 {
   public PlayerBindingMapperB() {
   }

   @Override
   public final Object invoke(Object binding) {
      return VideosPlayerViewHolder.hideShadowOverlay((PlayerControlsBinding)binding);
   }

   public PlayerBindingMapperB(int ignored) {
   }
}
