/*
 * Back-press handler that asks the activity's current player to close, reporting
 * PageChangeReason.BACK_BUTTON.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

import androidx.activity.OnBackPressedCallback;

import com.ixsafen.blazesdk.players.models.PageChangeReason;

public final class PlayerBackPressCallback extends OnBackPressedCallback {
  public final VideosPlayerActivity activity;

  public PlayerBackPressCallback(VideosPlayerActivity videosPlayerActivity) {
    // Created enabled, so it intercepts back presses as soon as it is registered.
    super(true);
    this.activity = videosPlayerActivity;
  }

  @Override
  public final void handleOnBackPressed() {
    VideosPlayerActivity videosPlayerActivity = this.activity;
    VideosPlayer fragment = videosPlayerActivity.getPlayer();
    // With no player, the press is still consumed and nothing happens.
    if (fragment != null) {
      fragment.closePlayer(PageChangeReason.BACK_BUTTON);
    }
  }
}
