/*
 * Overlay action that carries no data, shared through the single static instance.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

public final class IdleState extends VideoPlayerViewModel.OverlayAction {
   public static final IdleState instance = new IdleState();

   public IdleState() {
      super(null);
   }
}
