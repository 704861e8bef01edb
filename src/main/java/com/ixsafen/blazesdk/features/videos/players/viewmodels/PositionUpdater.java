/*
 * One-argument function that stores its argument, cast to Long, in the view model's
 * lastSeekForwardTime and returns Unit.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PositionUpdater implements Function1 {
   public final VideoPlayerViewModel viewModel;

   public PositionUpdater(VideoPlayerViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object time) {
      // An argument that is not a Long throws ClassCastException.
      this.viewModel.lastSeekForwardTime = (Long)time;
      return Unit.INSTANCE;
   }
}
