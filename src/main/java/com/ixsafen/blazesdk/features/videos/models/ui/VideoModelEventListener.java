/*
 * Callback that receives a PlayerPresentationMode.Event and returns a PlayerPresentationMode.
 */
package com.ixsafen.blazesdk.features.videos.models.ui;

public interface VideoModelEventListener {
  PlayerPresentationMode onEvent(PlayerPresentationMode.Event event);
}
