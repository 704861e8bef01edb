/*
 * Function1 that casts its argument to VideosPlayerViewHolder and returns
 * PlayablesAdapter.showPlayButton for it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function1;

public final class ShowPlayButtonFunction implements Function1 {
  public ShowPlayButtonFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    VideosPlayerViewHolder videosPlayerViewHolder = (VideosPlayerViewHolder) obj;
    return PlayablesAdapter.showPlayButton(videosPlayerViewHolder);
  }

  /**
   * The int argument is unused; the object holds no state.
   */
  public ShowPlayButtonFunction(int i) {
  }
}
