/*
 * Zero-argument Kotlin function that returns the result of VideosPlayerFragment.createDefault on
 * every call.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function0;

public final class PlayerFragmentFactory implements Function0 {
   public PlayerFragmentFactory() {
   }

   @Override
   public final Object invoke() {
      return VideosPlayerFragment.createDefault();
   }

   /**
    * The int argument is never read.
    */
   public PlayerFragmentFactory(int ignored) {
   }
}
