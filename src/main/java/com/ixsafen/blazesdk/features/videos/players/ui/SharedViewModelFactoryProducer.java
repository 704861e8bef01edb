/*
 * Function0 that returns VideosPlayerFragment.produceSharedViewModelFactory on each call, holding
 * no state.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function0;

public final class SharedViewModelFactoryProducer implements Function0 {
  public SharedViewModelFactoryProducer() {
  }

  @Override
  public final Object invoke() {
    Object factory = VideosPlayerFragment.produceSharedViewModelFactory();
    return factory;
  }

  /**
   * The int argument is ignored.
   */
  public SharedViewModelFactoryProducer(int i) {
  }
}
