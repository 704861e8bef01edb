package com.ixsafen.blazesdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.R;
import com.ixsafen.blazesdk.custom_views.BlazeTextView;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;
import com.ixsafen.blazesdk.features.stories.players.ui.progressbar.StoriesPlayerProgressBar;

/**
 * Typed references to the views of one stories player item, all resolved once by bind so callers
 * need no further id lookups. Every field is final and set only through the constructor.
 */
public final class StoriesPlayerItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout frameLayout;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ConstraintLayout topLayout;

  public final Guideline startGuideline;

  public final Guideline topGuideline;

  public final Guideline middleGuideline;

  public final Guideline bottomGuideline;

  public final ConstraintLayout bottomLayout;

  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final FrameLayout overlayFrame;

  public final ImageView overlayImage;

  public final ProgressBar progressBar;

  public final ImageView closeImage;

  public final ImageView muteImage;

  public final BlazeTextWithIconButton actionButton;

  public final ImageView shareImage;

  public final ConstraintLayout contentLayout;

  public final View dividerView;

  public final BlazeTextView titleText;

  public final StoriesPlayerProgressBar storiesProgressBar;

  public final ImageView thumbnailImage;

  public final View separatorView;

  public final ImageView avatarImage;

  public final BlazeTextView subtitleText;

  public final LinearLayout footerLayout;

  /**
   * Stores each view as given, with no null or hierarchy checks; non-null arguments that live
   * under rootView are guaranteed only when the instance comes from bind.
   */
  public StoriesPlayerItemBinding(ConstraintLayout rootView,
      FrameLayout frameLayout, ImageView firstImage,
      ImageView secondImage, ConstraintLayout topLayout,
      Guideline startGuideline, Guideline topGuideline,
      Guideline middleGuideline, Guideline bottomGuideline,
      ConstraintLayout bottomLayout, Guideline leftGuideline,
      Guideline rightGuideline,
      FrameLayout overlayFrame, ImageView overlayImage,
      ProgressBar progressBar, ImageView closeImage,
      ImageView muteImage, BlazeTextWithIconButton actionButton,
      ImageView shareImage, ConstraintLayout contentLayout,
      View dividerView, BlazeTextView titleText,
      StoriesPlayerProgressBar storiesProgressBar, ImageView thumbnailImage,
      View separatorView, ImageView avatarImage,
      BlazeTextView subtitleText, LinearLayout footerLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.topLayout = topLayout;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.middleGuideline = middleGuideline;
    this.bottomGuideline = bottomGuideline;
    this.bottomLayout = bottomLayout;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.overlayFrame = overlayFrame;
    this.overlayImage = overlayImage;
    this.progressBar = progressBar;
    this.closeImage = closeImage;
    this.muteImage = muteImage;
    this.actionButton = actionButton;
    this.shareImage = shareImage;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.storiesProgressBar = storiesProgressBar;
    this.thumbnailImage = thumbnailImage;
    this.separatorView = separatorView;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout whose subtree holds every id below, each with the declared
   * view type. A missing id ends in NullPointerException. A view of another type ends in
   * ClassCastException where it is assigned, since findChildViewById returns whatever view it
   * finds.
   */
  public static StoriesPlayerItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Leaving this block by break means a lookup failed, and id still holds the id that was
    // sought; only a full pass reaches the return.
    missingId: {
      id = R.id.storyFrame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.storyFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.storySecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // In this layout R.id.container becomes the topLayout field, so renaming either side must
      // keep that pairing.
      id = R.id.container;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.storyStartGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.storyTopGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.storyMiddleGuideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.storyBottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // Looked up only as a presence check and not kept; the layout must still contain it or bind
      // throws.
      id = R.id.storyBottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.storyBottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.storyLeftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.storyRightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Presence check only, like bottomSpace: required, though no field exposes it.
      id = R.id.storyOverlayTouchView;
      View overlayTouchView = ViewBindings.findChildViewById(rootView, id);
      if (overlayTouchView == null) {
        break missingId;
      }

      id = R.id.storyOverlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.storyOverlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.storyProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.storyCloseImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.storyMuteImage;
      ImageView muteImage = ViewBindings.findChildViewById(rootView, id);
      if (muteImage == null) {
        break missingId;
      }

      id = R.id.storyActionButton;
      BlazeTextWithIconButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.storyShareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.storyContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Presence check only; removing this barrier from the layout makes bind throw.
      id = R.id.storyFooterBarrier;
      Barrier footerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (footerBarrier == null) {
        break missingId;
      }

      id = R.id.storyDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast comes after 23 lookups, so a root of another type that also lacks one of those
      // children reports the missing id rather than a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.storyTitleText;
      BlazeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.storySegmentsProgressBar;
      StoriesPlayerProgressBar storiesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressBar == null) {
        break missingId;
      }

      id = R.id.storyThumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.storySeparatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.storyAvatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Presence check only; no field holds this icon.
      id = R.id.storyIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.storySubtitleText;
      BlazeTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.storyFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's order; many neighbours are
      // ImageView, so a swap still compiles and binds the wrong view.
      return new StoriesPlayerItemBinding(rootLayout, frameLayout, firstImage,
          secondImage, topLayout, startGuideline, topGuideline, middleGuideline, bottomGuideline,
          bottomLayout, leftGuideline, rightGuideline, overlayFrame, overlayImage,
          progressBar, closeImage, muteImage, actionButton, shareImage, contentLayout,
          dividerView, titleText, storiesProgressBar, thumbnailImage, separatorView,
          avatarImage, subtitleText, footerLayout);
    }
    // getResourceName gives a qualified name of the form package:id/entry, for example one ending
    // in id/storyFrame, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers declare nothing; the failure shows up when the layout is
    // bound, not later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
