/*
 * Function1 that casts its argument to BlazeResult and returns
 * BlazeVideosInlinePlayerComposeStateHandler.handleResult applied to it.
 */
package com.ixsafen.blazesdk.features.videos.inline.compose;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class InlinePlayerComposeResultFunction implements Function1 {
  public InlinePlayerComposeResultFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    // Any argument that is not a BlazeResult fails here with ClassCastException.
    BlazeResult blazeResult = (BlazeResult) obj;
    return BlazeVideosInlinePlayerComposeStateHandler.handleResult(blazeResult);
  }

  public InlinePlayerComposeResultFunction(int i) {
  }
}
