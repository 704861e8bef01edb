/*
 * Builds lookup tables, indexed by enum ordinal, that turn content-source, live-stream-status and
 * icon-positioning constants into small case numbers for switch statements. Each table has one
 * slot per constant of its enum. Slots that are never assigned stay 0, which matches none of the
 * case numbers 1 and up. All three tables are filled once, in the static initializer, before any
 * code can read them.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLiveStreamStatus;
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerCtaIconStyle;
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerHeadingTextStyle;

public abstract class PlayerSwitchMaps {
   public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$videos$BlazeVideosPlayerHeadingTextStyle$BlazeContentSource;
   public static final int[] $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BlazeLiveStreamStatus;
   public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$videos$BlazeVideosPlayerCtaIconStyle$BlazeIconPositioning;

   static {
      int[] contentSourceMap = new int[BlazeVideosPlayerHeadingTextStyle.BlazeContentSource.values().length];
      // If the running enum lacks the constant, the NoSuchFieldError is swallowed and the slot
      // stays 0, so class loading still succeeds.
      try {
         // Only TITLE gets a case number, so every other content source reads as 0.
         contentSourceMap[BlazeVideosPlayerHeadingTextStyle.BlazeContentSource.TITLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$blaze$blazesdk$style$players$videos$BlazeVideosPlayerHeadingTextStyle$BlazeContentSource = contentSourceMap;
      int[] liveStatusMap = new int[BlazeLiveStreamStatus.values().length];
      try {
         // LIVE, UPCOMING and ENDED get 1, 2 and 3 at their own ordinals; for example, if ENDED
         // has ordinal 2, liveStatusMap[2] ends up holding 3.
         liveStatusMap[BlazeLiveStreamStatus.LIVE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         liveStatusMap[BlazeLiveStreamStatus.UPCOMING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         liveStatusMap[BlazeLiveStreamStatus.ENDED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BlazeLiveStreamStatus = liveStatusMap;
      int[] iconPositioningMap = new int[BlazeVideosPlayerCtaIconStyle.BlazeIconPositioning.values().length];
      try {
         // Only START is mapped, so any other positioning reads as 0.
         iconPositioningMap[BlazeVideosPlayerCtaIconStyle.BlazeIconPositioning.START.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$blaze$blazesdk$style$players$videos$BlazeVideosPlayerCtaIconStyle$BlazeIconPositioning = iconPositioningMap;
   }
}
