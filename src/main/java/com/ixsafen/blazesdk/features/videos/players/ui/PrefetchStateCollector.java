/*
 * Receives each item from a flow and asks PlaylistPrefetcher to prefetch it, choosing the callback
 * from the player fragment's current layout. The layout is read again on every emit, so a layout
 * change between two emissions changes the callback used for the next prefetch. Emit never
 * suspends and always returns Unit.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import com.ixsafen.blazesdk.features.videos.models.ui.PlayerModeUtilsKt;
import com.ixsafen.blazesdk.features.videos.models.ui.PlayerPresentationMode;
import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideoPlayerViewModel;
import com.ixsafen.blazesdk.players.models.Cacheable;
import com.ixsafen.blazesdk.prefetch.DefaultPrefetchCallback;
import com.ixsafen.blazesdk.prefetch.NonMaximizedPrefetchCallback;
import com.ixsafen.blazesdk.prefetch.PlaylistPrefetcher;
import com.ixsafen.blazesdk.prefetch.PrefetchCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PrefetchStateCollector implements FlowCollector {
   /**
    * Supplies the view model whose playerLayout decides the callback, and must be set before the
    * first emit.
    */
   public final VideosPlayerFragment fragment;

   public PrefetchStateCollector(VideosPlayerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // An item that is not Cacheable throws ClassCastException here.
      Cacheable cacheable = (Cacheable)value;
      VideosPlayerFragment playerFragment = this.fragment;
      // True only when a layout is set and it is not maximized
      boolean useNonMaximized;
      label25: {
         // A null layout skips the check below and leads to the default callback.
         PlayerPresentationMode layout = ((VideoPlayerViewModel)playerFragment.getViewModel()).playerLayout;
         if (layout != null) {
            boolean notMaximized;
            if (!PlayerModeUtilsKt.isMaximized(layout)) {
               notMaximized = true;
            } else {
               notMaximized = false;
            }

            if (notMaximized) {
               useNonMaximized = true;
               break label25;
            }
         }

         useNonMaximized = false;
      }

      PrefetchCallback callback;
      if (useNonMaximized) {
         callback = NonMaximizedPrefetchCallback.INSTANCE;
      } else {
         callback = DefaultPrefetchCallback.INSTANCE;
      }

      // Exactly one item is handed to the prefetcher for each emission.
      PlaylistPrefetcher.prefetch(kotlin.collections.g0.e(cacheable), callback);
      return Unit.INSTANCE;
   }
}
