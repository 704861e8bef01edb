/*
 * Table with one slot per CtaVisibilityState constant, where slots 0, 1 and 2 get case numbers 1,
 * 2 and 3. It is filled once when the class loads.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

public abstract class CtaVisibilitySwitchMaps {
   public static final int[] $SwitchMap$com$blaze$blazesdk$features$videos$players$viewmodels$CtaVisibilityState;

   static {
      int[] stateMap = new int[CtaVisibilityState.values().length];
      // A NoSuchFieldError raised while touching the enum leaves that slot at 0 and does not stop
      // class loading.
      try {
         CtaVisibilityState state = CtaVisibilityState.CTA_VISIBLE;
         stateMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         CtaVisibilityState state = CtaVisibilityState.CTA_VISIBLE;
         stateMap[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         CtaVisibilityState state = CtaVisibilityState.CTA_VISIBLE;
         stateMap[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$blaze$blazesdk$features$videos$players$viewmodels$CtaVisibilityState = stateMap;
   }
}
