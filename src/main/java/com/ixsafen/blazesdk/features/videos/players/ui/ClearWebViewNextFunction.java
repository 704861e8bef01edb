/*
 * Function1 that casts its argument to VideosPlayerViewHolder and returns
 * PlayablesAdapter.clearWebViewNext applied to it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function1;

public final class ClearWebViewNextFunction implements Function1 {
  public ClearWebViewNextFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    VideosPlayerViewHolder videosPlayerViewHolder = (VideosPlayerViewHolder) obj;
    return PlayablesAdapter.clearWebViewNext(videosPlayerViewHolder);
  }

  /**
   * The int argument is unused; the object has no state.
   */
  public ClearWebViewNextFunction(int i) {
  }
}
