/*
 * Function0 that returns VideosPlayerFragment.producePlayerViewModelFactory on each call, holding
 * no state.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function0;

public final class PlayerViewModelFactoryProducer implements Function0 {
  public PlayerViewModelFactoryProducer() {
  }

  @Override
  public final Object invoke() {
    Object factory = VideosPlayerFragment.producePlayerViewModelFactory();
    return factory;
  }

  /**
   * The int argument is ignored.
   */
  public PlayerViewModelFactoryProducer(int i) {
  }
}
