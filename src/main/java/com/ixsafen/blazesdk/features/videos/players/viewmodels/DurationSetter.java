/*
 * One-argument function that stores its argument, cast to Long, in the view model's
 * lastSeekBackwardTime and returns Unit.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DurationSetter implements Function1 {
   public final VideoPlayerViewModel viewModel;

   public DurationSetter(VideoPlayerViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object time) {
      // An argument that is not a Long throws ClassCastException.
      this.viewModel.lastSeekBackwardTime = (Long)time;
      return Unit.INSTANCE;
   }
}
