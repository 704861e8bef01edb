/*
 * Function0 that passes the fragment it was built with to
 * VideosPlayerFragment.produceViewModelStoreOwner on each call and returns that owner.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreOwnerProducer implements Function0 {
  public final VideosPlayerFragment invoke;

  public ViewModelStoreOwnerProducer(VideosPlayerFragment fragment) {
    this.invoke = fragment;
  }

  @Override
  public final Object invoke() {
    VideosPlayerFragment fragment = this.invoke;
    Object owner = VideosPlayerFragment.produceViewModelStoreOwner(fragment);
    return owner;
  }
}
