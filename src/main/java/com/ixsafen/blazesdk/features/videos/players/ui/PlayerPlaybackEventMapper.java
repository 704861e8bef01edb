/*
 * Function1 that casts its argument to PlayerSessionTracker and returns
 * VideosPlayerFragment.handleSessionTracker applied to it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.players.models.PlayerSessionTracker;

import kotlin.jvm.functions.Function1;

public final class PlayerPlaybackEventMapper implements Function1 {
  public PlayerPlaybackEventMapper() {
  }

  @Override
  public final Object invoke(Object obj) {
    PlayerSessionTracker playerSessionTracker = (PlayerSessionTracker) obj;
    return VideosPlayerFragment.handleSessionTracker(playerSessionTracker);
  }

  /**
   * The int argument is unused; the object holds no state.
   */
  public PlayerPlaybackEventMapper(int i) {
  }
}
