/*
 * Function1 that casts its argument to VideosPlayerViewHolder and returns
 * PlayablesAdapter.resetProgress for it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function1;

public final class ResetProgressFunction implements Function1 {
  public ResetProgressFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    VideosPlayerViewHolder videosPlayerViewHolder = (VideosPlayerViewHolder) obj;
    return PlayablesAdapter.resetProgress(videosPlayerViewHolder);
  }

  /**
   * The int argument is unused; the object holds no state.
   */
  public ResetProgressFunction(int i) {
  }
}
