/*
 * Function0 that returns VideosPlayerFragment.produceSessionViewModelFactory on each call, holding
 * no state.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function0;

public final class SessionViewModelFactoryProducer implements Function0 {
  public SessionViewModelFactoryProducer() {
  }

  @Override
  public final Object invoke() {
    Object factory = VideosPlayerFragment.produceSessionViewModelFactory();
    return factory;
  }

  /**
   * The int argument is ignored.
   */
  public SessionViewModelFactoryProducer(int i) {
  }
}
