/*
 * Compose content lambda for the player activity. It captures the activity, its saved Bundle and a
 * restore flag, and on each composition passes them to playerActivityContent unless Compose allows
 * the group to be skipped.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerComposeContentFunction implements Function2 {
  public final VideosPlayerActivity activity;
  public final Bundle savedState;
  public final boolean restoreState;

  public PlayerComposeContentFunction(VideosPlayerActivity activity, Bundle savedState, boolean restoreState) {
    this.activity = activity;
    this.savedState = savedState;
    this.restoreState = restoreState;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int changed = ((Number) obj2).intValue();
    // When the low two bits of changed equal 2 and the composer allows skipping, the previous
    // output is kept and the body does not run.
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      // Trace start and trace end use the same check, so they stay paired.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1602912570, changed, -1, "com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayerActivity.onCreate.<anonymous> (VideosPlayerActivity.kt:54)");
      }
      VideosPlayerActivity videosPlayerActivity = this.activity;
      Bundle bundle = this.savedState;
      boolean z = this.restoreState;
      // Passes 0 as the callee's changed mask.
      videosPlayerActivity.playerActivityContent(bundle, z, composer, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
