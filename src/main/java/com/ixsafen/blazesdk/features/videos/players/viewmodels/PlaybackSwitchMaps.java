/*
 * Ordinal-indexed tables that turn PlaybackMode and SeekDirection constants into switch case
 * numbers. Both are filled once when the class loads.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

import com.ixsafen.blazesdk.analytics.enums.SeekDirection;
import com.ixsafen.blazesdk.players.viewmodels.PlaybackMode;

public abstract class PlaybackSwitchMaps {
   public static final int[] $SwitchMap$com$blaze$blazesdk$players$viewmodels$PlaybackMode;
   public static final int[] $SwitchMap$com$blaze$blazesdk$analytics$enums$SeekDirection;

   static {
      int[] modeMap = new int[PlaybackMode.values().length];
      try {
         PlaybackMode mode = PlaybackMode.DEFAULT;
         // Fixed slots are used here: slot 1 gets case 1 and slot 0 gets case 2, and any further
         // slots stay 0.
         modeMap[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         PlaybackMode mode = PlaybackMode.DEFAULT;
         modeMap[0] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$blaze$blazesdk$players$viewmodels$PlaybackMode = modeMap;
      int[] directionMap = new int[SeekDirection.values().length];
      try {
         // FORWARD maps to 1 and BACKWARD to 2 at their ordinals; a constant missing at runtime
         // leaves its slot at 0.
         directionMap[SeekDirection.FORWARD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         directionMap[SeekDirection.BACKWARD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$blaze$blazesdk$analytics$enums$SeekDirection = directionMap;
   }
}
