/*
 * Ordinal-indexed tables that turn SeekDirection and SeekType constants into switch case numbers.
 * Both are filled once when the class loads.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

import com.ixsafen.blazesdk.analytics.enums.SeekDirection;
import com.ixsafen.blazesdk.analytics.enums.SeekType;

public abstract class SeekSwitchMaps {
   public static final int[] $SwitchMap$com$blaze$blazesdk$analytics$enums$SeekDirection;
   public static final int[] $SwitchMap$com$blaze$blazesdk$analytics$enums$SeekType;

   static {
      int[] directionMap = new int[SeekDirection.values().length];
      try {
         // FORWARD maps to 1 and BACKWARD to 2; a constant missing at runtime leaves its slot at
         // 0.
         directionMap[SeekDirection.FORWARD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         directionMap[SeekDirection.BACKWARD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$blaze$blazesdk$analytics$enums$SeekDirection = directionMap;
      int[] typeMap = new int[SeekType.values().length];
      try {
         // SEEK_BAR maps to 1 and DOUBLE_TAP to 2, and any other seek type stays 0, which matches
         // no case.
         typeMap[SeekType.SEEK_BAR.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         typeMap[SeekType.DOUBLE_TAP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$blaze$blazesdk$analytics$enums$SeekType = typeMap;
   }
}
