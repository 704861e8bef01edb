/*
 * Flow collector that prefetches each emitted String by wrapping it in a one-element list and
 * passing it to PrefetchManager.prefetch with the fragment's activity.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.prefetch.PrefetchManager;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PlayerFlowCollector implements FlowCollector {
  public final VideosPlayerFragment presenter;

  public PlayerFlowCollector(VideosPlayerFragment fragment) {
    this.presenter = fragment;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    // A non-String emission throws ClassCastException here.
    String item = (String) value;
    List items = CollectionsKt.listOf(item);
    // getActivity is null while the fragment is not attached, and that null is passed on
    // unchanged.
    PrefetchManager.prefetch(items, this.presenter.getActivity());
    // Returns Unit without suspending, so the continuation is not used.
    return Unit.INSTANCE;
  }
}
