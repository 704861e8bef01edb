/*
 * No-argument callback that sets isReady on the held view model to true; calling it again leaves
 * the flag true.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReadyFlagSetter implements Function0 {
   public final VideoPlayerViewModel viewModel;

   public ReadyFlagSetter(VideoPlayerViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      this.viewModel.isReady = true;
      return Unit.INSTANCE;
   }
}
