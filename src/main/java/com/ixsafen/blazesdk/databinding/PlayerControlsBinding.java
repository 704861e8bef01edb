/*
 * Turns the player_controls layout into one object holding typed references to its views. inflate
 * creates the views through a LayoutInflater, optionally adds the root to a parent, and hands that
 * root to bind. bind looks up each required child by id in a fixed order, stops at the first one
 * absent and throws NullPointerException naming it. Only bind calls the private constructor, so
 * every field of an instance refers to a view that was found. The root is stored twice, as the
 * private rootView reached through getRoot and as the public blazeVideosRoot.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * View binding of layout/player_controls, one page of the videos player: a field per view of the
 * layout, under the names the page's view holder reads.
 */
public final class PlayerControlsBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind fills it with the same object it also stores in
   * blazeVideosRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * The root itself, not a child: bind assigns it from rootView, so a change made through this
   * field, such as visibility or layout params, applies to the whole layout.
   */
  @NonNull
  public final ConstraintLayout blazeVideosRoot;
  /**
   * This and every field below come from a lookup by id under the root, each checked non-null in
   * bind before the constructor runs.
   */
  @NonNull
  public final FrameLayout playerContainer;
  @NonNull
  public final ImageView blazePreviewImage;
  @NonNull
  public final FrameLayout blazeClosedCaptionsContainer;
  @NonNull
  public final View blazeVideoShadowOverlay;
  @NonNull
  public final ImageView blazeVideosFullAreaReplayButton;
  @NonNull
  public final LinearLayout blazeVideosTopIconsContainer;
  @NonNull
  public final ImageView blazeVideosClosedCaptionsButton;
  @NonNull
  public final ImageView blazeVideosSettingsButton;
  @NonNull
  public final ImageView blazeVideosShareButton;
  @NonNull
  public final ImageView blazeVideosSoundButton;
  @NonNull
  public final ImageView blazeVideoCloseButton;
  /**
   * bind assigns whatever view carries this id to StatusIndicatorView, so the layout must declare
   * that class or a subclass of it here.
   */
  @NonNull
  public final StatusIndicatorView blazeVideosStatusIndicator;
  @NonNull
  public final BackToLiveButtonView blazeVideosBackToLiveButton;
  @NonNull
  public final ImageView blazeVideosSkipPrevButton;
  @NonNull
  public final ImageView blazeVideosPlayPause;
  @NonNull
  public final ImageView blazeVideosControllerReplayButton;
  @NonNull
  public final ImageView blazeVideosSkipNextButton;
  @NonNull
  public final ProgressBar blazeVideosProgressbar;
  @NonNull
  public final BlazeTextView blazeVideosSeekingTextView;
  @NonNull
  public final BlazeTextView blazeVideosHeadingText;
  @NonNull
  public final BlazeTextView blazeVideosProgressText;
  @NonNull
  public final BlazeDefaultTimeBar blazeVideosSeekBar;
  @NonNull
  public final LinearLayout blazeVideosBottomIconsContainer;
  @NonNull
  public final ImageView blazeVideosLikeButton;
  @NonNull
  public final ImageView blazeVideosForceRotationButton;
  @NonNull
  public final ImageView blazeVideosMaximizeButton;
  /**
   * Filled by the last of the 27 child lookups in bind; if only this view is absent, all 26
   * earlier lookups have already succeeded when the exception is thrown.
   */
  @NonNull
  public final BlazeTextWithIconButton blazeVideosCta;

  /**
   * Private, so bind is the only way to get an instance; parameters follow field order, and bind
   * passes the same root as both of the first two arguments.
   */
  private PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blazeVideosRoot,
      @NonNull FrameLayout playerContainer,
      @NonNull ImageView blazePreviewImage,
      @NonNull FrameLayout blazeClosedCaptionsContainer,
      @NonNull View blazeVideoShadowOverlay,
      @NonNull ImageView blazeVideosFullAreaReplayButton,
      @NonNull LinearLayout blazeVideosTopIconsContainer,
      @NonNull ImageView blazeVideosClosedCaptionsButton,
      @NonNull ImageView blazeVideosSettingsButton,
      @NonNull ImageView blazeVideosShareButton,
      @NonNull ImageView blazeVideosSoundButton,
      @NonNull ImageView blazeVideoCloseButton,
      @NonNull StatusIndicatorView blazeVideosStatusIndicator,
      @NonNull BackToLiveButtonView blazeVideosBackToLiveButton,
      @NonNull ImageView blazeVideosSkipPrevButton,
      @NonNull ImageView blazeVideosPlayPause,
      @NonNull ImageView blazeVideosControllerReplayButton,
      @NonNull ImageView blazeVideosSkipNextButton,
      @NonNull ProgressBar blazeVideosProgressbar,
      @NonNull BlazeTextView blazeVideosSeekingTextView,
      @NonNull BlazeTextView blazeVideosHeadingText,
      @NonNull BlazeTextView blazeVideosProgressText,
      @NonNull BlazeDefaultTimeBar blazeVideosSeekBar,
      @NonNull LinearLayout blazeVideosBottomIconsContainer,
      @NonNull ImageView blazeVideosLikeButton,
      @NonNull ImageView blazeVideosForceRotationButton,
      @NonNull ImageView blazeVideosMaximizeButton,
      @NonNull BlazeTextWithIconButton blazeVideosCta) {
    this.rootView = rootView;
    this.blazeVideosRoot = blazeVideosRoot;
    this.playerContainer = playerContainer;
    this.blazePreviewImage = blazePreviewImage;
    this.blazeClosedCaptionsContainer = blazeClosedCaptionsContainer;
    this.blazeVideoShadowOverlay = blazeVideoShadowOverlay;
    this.blazeVideosFullAreaReplayButton = blazeVideosFullAreaReplayButton;
    this.blazeVideosTopIconsContainer = blazeVideosTopIconsContainer;
    this.blazeVideosClosedCaptionsButton = blazeVideosClosedCaptionsButton;
    this.blazeVideosSettingsButton = blazeVideosSettingsButton;
    this.blazeVideosShareButton = blazeVideosShareButton;
    this.blazeVideosSoundButton = blazeVideosSoundButton;
    this.blazeVideoCloseButton = blazeVideoCloseButton;
    this.blazeVideosStatusIndicator = blazeVideosStatusIndicator;
    this.blazeVideosBackToLiveButton = blazeVideosBackToLiveButton;
    this.blazeVideosSkipPrevButton = blazeVideosSkipPrevButton;
    this.blazeVideosPlayPause = blazeVideosPlayPause;
    this.blazeVideosControllerReplayButton = blazeVideosControllerReplayButton;
    this.blazeVideosSkipNextButton = blazeVideosSkipNextButton;
    this.blazeVideosProgressbar = blazeVideosProgressbar;
    this.blazeVideosSeekingTextView = blazeVideosSeekingTextView;
    this.blazeVideosHeadingText = blazeVideosHeadingText;
    this.blazeVideosProgressText = blazeVideosProgressText;
    this.blazeVideosSeekBar = blazeVideosSeekBar;
    this.blazeVideosBottomIconsContainer = blazeVideosBottomIconsContainer;
    this.blazeVideosLikeButton = blazeVideosLikeButton;
    this.blazeVideosForceRotationButton = blazeVideosForceRotationButton;
    this.blazeVideosMaximizeButton = blazeVideosMaximizeButton;
    this.blazeVideosCta = blazeVideosCta;
  }

  /**
   * Returns the stored root with its ConstraintLayout type, narrower than the View that
   * ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML layout attributes of the root have no container to produce
   * LayoutParams from; the caller attaches the returned root itself.
   */
  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which is what bind needs; a given parent still supplies the LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout holding every id below with its view type; the
   * first missing id is reported.
   */
  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after a break this holds exactly the id
    // that failed.
    int id;
    // Labeled block: a break jumps past the return to the error lines after the block, skipping
    // every later lookup.
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of any missing-id check; the root needs no id of its own.
      ConstraintLayout blazeVideosRoot = (ConstraintLayout) rootView;

      id = R.id.playerContainer;
      // findChildViewById is generic, so assigning its result to FrameLayout casts the found view;
      // a view of another type under this id throws ClassCastException instead of being reported
      // as missing.
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // The order of checks decides the message: with both blazePreviewImage and blazeVideosCta
      // absent, the break happens here and the exception names blazePreviewImage.
      id = R.id.blazePreviewImage;
      ImageView blazePreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (blazePreviewImage == null) {
        break missingId;
      }

      id = R.id.blazeClosedCaptionsContainer;
      FrameLayout blazeClosedCaptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeClosedCaptionsContainer == null) {
        break missingId;
      }

      id = R.id.blazeVideoShadowOverlay;
      // Typed as plain View, so this step can only fail on absence, never on the view's type.
      View blazeVideoShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideoShadowOverlay == null) {
        break missingId;
      }

      id = R.id.blazeVideosFullAreaReplayButton;
      ImageView blazeVideosFullAreaReplayButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosFullAreaReplayButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosTopIconsContainer;
      LinearLayout blazeVideosTopIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosTopIconsContainer == null) {
        break missingId;
      }

      id = R.id.blazeVideosClosedCaptionsButton;
      ImageView blazeVideosClosedCaptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosClosedCaptionsButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosSettingsButton;
      ImageView blazeVideosSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSettingsButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosShareButton;
      ImageView blazeVideosShareButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosShareButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosSoundButton;
      ImageView blazeVideosSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSoundButton == null) {
        break missingId;
      }

      id = R.id.blazeVideoCloseButton;
      ImageView blazeVideoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideoCloseButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosStatusIndicator;
      // The view under this id must be a StatusIndicatorView or a subclass for the implicit cast
      // to succeed.
      StatusIndicatorView blazeVideosStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosStatusIndicator == null) {
        break missingId;
      }

      id = R.id.blazeVideosBackToLiveButton;
      BackToLiveButtonView blazeVideosBackToLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosBackToLiveButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosSkipPrevButton;
      ImageView blazeVideosSkipPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSkipPrevButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosPlayPause;
      ImageView blazeVideosPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosPlayPause == null) {
        break missingId;
      }

      id = R.id.blazeVideosControllerReplayButton;
      ImageView blazeVideosControllerReplayButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosControllerReplayButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosSkipNextButton;
      ImageView blazeVideosSkipNextButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSkipNextButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosProgressbar;
      // Typed as ProgressBar, so any ProgressBar subclass placed under this id also binds.
      ProgressBar blazeVideosProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosProgressbar == null) {
        break missingId;
      }

      id = R.id.blazeVideosSeekingTextView;
      BlazeTextView blazeVideosSeekingTextView = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSeekingTextView == null) {
        break missingId;
      }

      id = R.id.blazeVideosHeadingText;
      BlazeTextView blazeVideosHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosHeadingText == null) {
        break missingId;
      }

      id = R.id.blazeVideosProgressText;
      BlazeTextView blazeVideosProgressText = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosProgressText == null) {
        break missingId;
      }

      id = R.id.blazeVideosSeekBar;
      BlazeDefaultTimeBar blazeVideosSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSeekBar == null) {
        break missingId;
      }

      id = R.id.blazeVideosBottomIconsContainer;
      LinearLayout blazeVideosBottomIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosBottomIconsContainer == null) {
        break missingId;
      }

      id = R.id.blazeVideosLikeButton;
      ImageView blazeVideosLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosLikeButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosForceRotationButton;
      ImageView blazeVideosForceRotationButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosForceRotationButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosMaximizeButton;
      ImageView blazeVideosMaximizeButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosMaximizeButton == null) {
        break missingId;
      }

      id = R.id.blazeVideosCta;
      // Last of the 27 lookups; reaching the return below means every required id was found.
      BlazeTextWithIconButton blazeVideosCta = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosCta == null) {
        break missingId;
      }

      // Arguments are matched by position only; many share the ImageView type, so swapping two of
      // them still compiles but binds the wrong views. The root goes in twice, as rootView and as
      // blazeVideosRoot.
      return new PlayerControlsBinding((ConstraintLayout) rootView, blazeVideosRoot, playerContainer, blazePreviewImage, blazeClosedCaptionsContainer, blazeVideoShadowOverlay, blazeVideosFullAreaReplayButton, blazeVideosTopIconsContainer, blazeVideosClosedCaptionsButton, blazeVideosSettingsButton, blazeVideosShareButton, blazeVideosSoundButton, blazeVideoCloseButton, blazeVideosStatusIndicator, blazeVideosBackToLiveButton, blazeVideosSkipPrevButton, blazeVideosPlayPause, blazeVideosControllerReplayButton, blazeVideosSkipNextButton, blazeVideosProgressbar, blazeVideosSeekingTextView, blazeVideosHeadingText, blazeVideosProgressText, blazeVideosSeekBar, blazeVideosBottomIconsContainer, blazeVideosLikeButton, blazeVideosForceRotationButton, blazeVideosMaximizeButton, blazeVideosCta);
    }
    // Reached only through a break; turns the stored integer id back into its full resource name,
    // for example one ending in id/blazeVideosSeekBar when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor either inflate declares it; it propagates to whoever called
    // inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
