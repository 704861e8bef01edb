/*
 * Function1 that casts its argument to FrameLayout and returns
 * BlazeVideosInlinePlayerComposeKt.updateFrameLayout applied to it.
 */
package com.ixsafen.blazesdk.features.videos.inline.compose;

import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

public final class InlinePlayerComposeFrameLayoutFunction implements Function1 {
  public InlinePlayerComposeFrameLayoutFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    FrameLayout frameLayout = (FrameLayout) obj;
    return BlazeVideosInlinePlayerComposeKt.updateFrameLayout(frameLayout);
  }

  /**
   * The int is ignored, so this builds the same stateless object as the no-arg constructor.
   */
  public InlinePlayerComposeFrameLayoutFunction(int i) {
  }
}
