/*
 * Function1 that casts its argument to VideosPlayerViewHolder and returns
 * PlayablesAdapter.resetProgressNext for it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function1;

public final class ResetProgressNextFunction implements Function1 {
  public ResetProgressNextFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    VideosPlayerViewHolder videosPlayerViewHolder = (VideosPlayerViewHolder) obj;
    return PlayablesAdapter.resetProgressNext(videosPlayerViewHolder);
  }

  /**
   * The int argument is unused; the object holds no state.
   */
  public ResetProgressNextFunction(int i) {
  }
}
