/*
 * Function1 that casts its argument to VideosPlayerViewHolder and returns
 * PlayablesAdapter.clearWebView for it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function1;

public final class ClearWebViewFunction implements Function1 {
  public ClearWebViewFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    VideosPlayerViewHolder videosPlayerViewHolder = (VideosPlayerViewHolder) obj;
    return PlayablesAdapter.clearWebView(videosPlayerViewHolder);
  }

  /**
   * The int argument is unused; the object holds no state.
   */
  public ClearWebViewFunction(int i) {
  }
}
