/*
 * No-argument function that does nothing and returns Unit, for callers that need a Function0 but
 * want no action.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyActionFour implements Function0 {
   public EmptyActionFour() {
   }

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }

   public EmptyActionFour(int ignored) {
   }
}
