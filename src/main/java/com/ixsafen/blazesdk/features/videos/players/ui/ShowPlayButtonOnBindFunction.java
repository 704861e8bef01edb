/*
 * Function1 that casts its argument to VideosPlayerViewHolder and returns
 * PlayablesAdapter.showPlayButtonOnBind for it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function1;

public final class ShowPlayButtonOnBindFunction implements Function1 {
  public ShowPlayButtonOnBindFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    VideosPlayerViewHolder videosPlayerViewHolder = (VideosPlayerViewHolder) obj;
    return PlayablesAdapter.showPlayButtonOnBind(videosPlayerViewHolder);
  }

  /**
   * The int argument is unused; the object holds no state.
   */
  public ShowPlayButtonOnBindFunction(int i) {
  }
}
