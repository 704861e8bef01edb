/*
 * Function0 that returns VideosPlayerFragment.produceDefaultConfig on each call, holding no state
 * of its own.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function0;

public final class DefaultConfigProducer implements Function0 {
  public DefaultConfigProducer() {
  }

  @Override
  public final Object invoke() {
    return VideosPlayerFragment.produceDefaultConfig();
  }

  public DefaultConfigProducer(int i) {
  }
}
