package com.ixsafen.blazesdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.R;
import com.ixsafen.blazesdk.custom_views.BlazeDefaultTimeBar;
import com.ixsafen.blazesdk.custom_views.BlazeTextView;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;
import com.ixsafen.blazesdk.players.ui.BackToLiveButtonView;
import com.ixsafen.blazesdk.players.ui.StatusIndicatorView;

/**
 * References to the player control views, resolved once by bind; every field is final and set only
 * through the constructor.
 */
public final class PlayerControlsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final FrameLayout frameLayout;

  public final ImageView topImage;

  public final ImageView bottomImage;

  public final View dividerView;

  public final BackToLiveButtonView backToLiveButton;

  public final LinearLayout controlsLayout;

  public final ImageView playImage;

  public final ImageView pauseImage;

  public final BlazeTextWithIconButton muteButton;

  public final ImageView fullscreenImage;

  public final ImageView closeImage;

  public final BlazeTextView timeText;

  public final ImageView rewindImage;

  public final ImageView forwardImage;

  public final ImageView replayImage;

  public final BlazeTextView durationText;

  public final ProgressBar loadingBar;

  public final BlazeDefaultTimeBar timeBar;

  public final BlazeTextView positionText;

  public final ImageView nextImage;

  public final ImageView previousImage;

  public final ImageView captionsImage;

  public final ImageView settingsImage;

  public final ImageView qualityImage;

  public final StatusIndicatorView statusIndicator;

  public final LinearLayout footerLayout;

  /**
   * No checks happen here; non-null arguments of the right type are guaranteed only when the
   * instance is built by bind.
   */
  public PlayerControlsBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, FrameLayout frameLayout,
      ImageView topImage, ImageView bottomImage, View dividerView,
      BackToLiveButtonView backToLiveButton, LinearLayout controlsLayout,
      ImageView playImage, ImageView pauseImage,
      BlazeTextWithIconButton muteButton, ImageView fullscreenImage,
      ImageView closeImage, BlazeTextView timeText,
      ImageView rewindImage, ImageView forwardImage,
      ImageView replayImage,
      BlazeTextView durationText, ProgressBar loadingBar,
      BlazeDefaultTimeBar timeBar, BlazeTextView positionText,
      ImageView nextImage, ImageView previousImage,
      ImageView captionsImage, ImageView settingsImage,
      ImageView qualityImage, StatusIndicatorView statusIndicator,
      LinearLayout footerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.dividerView = dividerView;
    this.backToLiveButton = backToLiveButton;
    this.controlsLayout = controlsLayout;
    this.playImage = playImage;
    this.pauseImage = pauseImage;
    this.muteButton = muteButton;
    this.fullscreenImage = fullscreenImage;
    this.closeImage = closeImage;
    this.timeText = timeText;
    this.rewindImage = rewindImage;
    this.forwardImage = forwardImage;
    this.replayImage = replayImage;
    this.durationText = durationText;
    this.loadingBar = loadingBar;
    this.timeBar = timeBar;
    this.positionText = positionText;
    this.nextImage = nextImage;
    this.previousImage = previousImage;
    this.captionsImage = captionsImage;
    this.settingsImage = settingsImage;
    this.qualityImage = qualityImage;
    this.statusIndicator = statusIndicator;
    this.footerLayout = footerLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout containing every id below with the declared view type. A
   * missing id throws NullPointerException; a wrong type throws ClassCastException where the
   * result is assigned.
   */
  public static PlayerControlsBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // id always holds the lookup in progress, so after a break it names the first missing view.
    missingId: {
      // Here R.id.container fills contentLayout, whereas the stories item binds the same id to
      // topLayout.
      id = R.id.container;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast follows a single lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException unless container is already missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.playerFrame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.playerTopImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.playerBottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.playerDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.playerBackToLiveButton;
      BackToLiveButtonView backToLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (backToLiveButton == null) {
        break missingId;
      }

      id = R.id.playerControlsLayout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      // Checked for presence only and then dropped; the layout must still include it for bind to
      // succeed.
      id = R.id.playerLeftLayout;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.playerPlayImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.playerPauseImage;
      ImageView pauseImage = ViewBindings.findChildViewById(rootView, id);
      if (pauseImage == null) {
        break missingId;
      }

      id = R.id.playerMuteButton;
      BlazeTextWithIconButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.playerFullscreenImage;
      ImageView fullscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImage == null) {
        break missingId;
      }

      id = R.id.playerCloseImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.playerTimeText;
      BlazeTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.playerRewindImage;
      ImageView rewindImage = ViewBindings.findChildViewById(rootView, id);
      if (rewindImage == null) {
        break missingId;
      }

      id = R.id.playerForwardImage;
      ImageView forwardImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardImage == null) {
        break missingId;
      }

      id = R.id.playerReplayImage;
      ImageView replayImage = ViewBindings.findChildViewById(rootView, id);
      if (replayImage == null) {
        break missingId;
      }

      // Presence check only, like playerLeftLayout; no field keeps this layout.
      id = R.id.playerMuteLayout;
      FrameLayout muteLayout = ViewBindings.findChildViewById(rootView, id);
      if (muteLayout == null) {
        break missingId;
      }

      id = R.id.playerDurationText;
      BlazeTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.playerLoadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.playerTimeBar;
      BlazeDefaultTimeBar timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.playerPositionText;
      BlazeTextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.playerNextImage;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.playerPreviousImage;
      ImageView previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.playerCaptionsImage;
      ImageView captionsImage = ViewBindings.findChildViewById(rootView, id);
      if (captionsImage == null) {
        break missingId;
      }

      id = R.id.playerSettingsImage;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.playerQualityImage;
      ImageView qualityImage = ViewBindings.findChildViewById(rootView, id);
      if (qualityImage == null) {
        break missingId;
      }

      id = R.id.playerStatusIndicator;
      StatusIndicatorView statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.playerFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Positional arguments must follow the constructor's order exactly. Many neighbouring
      // parameters are ImageView, so a swap compiles and binds the wrong view.
      return new PlayerControlsBinding(rootLayout, contentLayout, frameLayout,
          topImage, bottomImage, dividerView, backToLiveButton, controlsLayout, playImage,
          pauseImage, muteButton, fullscreenImage, closeImage, timeText, rewindImage, forwardImage,
          replayImage, durationText, loadingBar, timeBar, positionText, nextImage,
          previousImage, captionsImage, settingsImage, qualityImage, statusIndicator, footerLayout);
    }
    // Reached only after a break; the id is turned into its qualified resource name so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
