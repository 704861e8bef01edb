/*
 * Function1 that casts its argument to VideosPlayerViewHolder and returns
 * PlayablesAdapter.pausePlayer for it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function1;

public final class PausePlayerFunction implements Function1 {
  public PausePlayerFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    VideosPlayerViewHolder videosPlayerViewHolder = (VideosPlayerViewHolder) obj;
    return PlayablesAdapter.pausePlayer(videosPlayerViewHolder);
  }

  /**
   * The int argument is unused; the object holds no state.
   */
  public PausePlayerFunction(int i) {
  }
}
