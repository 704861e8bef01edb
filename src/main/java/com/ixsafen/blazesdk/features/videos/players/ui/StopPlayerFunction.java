/*
 * Function1 that casts its argument to VideosPlayerViewHolder and returns
 * PlayablesAdapter.stopPlayer for it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function1;

public final class StopPlayerFunction implements Function1 {
  public StopPlayerFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    VideosPlayerViewHolder videosPlayerViewHolder = (VideosPlayerViewHolder) obj;
    return PlayablesAdapter.stopPlayer(videosPlayerViewHolder);
  }

  /**
   * The int argument is unused; the object holds no state.
   */
  public StopPlayerFunction(int i) {
  }
}
