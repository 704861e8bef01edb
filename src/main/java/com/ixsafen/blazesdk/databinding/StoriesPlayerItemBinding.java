/*
 * Collects typed references to the views of a stories player item whose root is a
 * ConstraintLayout. bind searches the root's subtree for 21 required child ids in a fixed order
 * and stops with NullPointerException at the first one absent. Only when all are present does it
 * cast the root and call the constructor. The root is stored twice, as rootView returned by
 * getRoot and as rootLayout. The constructor and every field are public, so code can also build an
 * instance from views it supplies, without bind's checks.
 */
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
import com.ixsafen.blazesdk.custom_views.BlazeTextView;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;
import com.ixsafen.blazesdk.features.stories.players.ui.progressbar.StoriesPlayerProgressBar;

public final class StoriesPlayerItemBinding implements ViewBinding {
  /**
   * bind fills this with the same object as rootLayout; getRoot hands it out typed only as View.
   */
  public final ConstraintLayout rootView;

  /**
   * The root itself, not a child: bind fills it by casting rootView, and only after every lookup
   * has succeeded.
   */
  public final ConstraintLayout rootLayout;

  public final FrameLayout blazePlayerContainer;

  public final ImageView blazePreviewImage;

  /**
   * Plain View field, so bind accepts any view type under this id.
   */
  public final View blazeStoryPrevNextArea;

  public final ConstraintLayout blazeInteractionContainer;

  public final ConstraintLayout blazeCaptionsContainer;

  /**
   * Different id and different type from storiesProgressBar below; the two are separate views and
   * must not be swapped.
   */
  public final ProgressBar blazeStoriesProgressbar;

  public final View blazeStoryHeaderGradient;

  public final ConstraintLayout blazeStoryHeader;

  public final StoriesPlayerProgressBar storiesProgressBar;

  public final LinearLayout blazeStoryTitleAndChipContainer;

  public final BlazeTextView blazeStoryTitle;

  public final BlazeTextView blazeStoryLiveChip;

  public final ImageView blazeStoryClose;

  public final ImageView blazeStoryMute;

  public final ImageView blazeStoryShare;

  public final ImageView blazeStoryCaptions;

  /**
   * Plain View, like blazeStoryAccessibilityNext, so neither lookup can fail on type.
   */
  public final View blazeStoryAccessibilityPrev;

  public final View blazeStoryAccessibilityNext;

  public final ImageView blazeStoryCtaUpIcon;

  public final BlazeTextWithIconButton blazeStoryCta;

  /**
   * Filled by the 21st and last lookup in bind; if only this view is absent, every earlier lookup
   * has already succeeded.
   */
  public final FrameLayout adBannerViewContainer;

  /**
   * Public: parameters are taken in field order and stored as given, with none of the null or type
   * checks that bind performs.
   */
  public StoriesPlayerItemBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout,
      FrameLayout blazePlayerContainer,
      ImageView blazePreviewImage,
      View blazeStoryPrevNextArea,
      ConstraintLayout blazeInteractionContainer,
      ConstraintLayout blazeCaptionsContainer,
      ProgressBar blazeStoriesProgressbar,
      View blazeStoryHeaderGradient,
      ConstraintLayout blazeStoryHeader,
      StoriesPlayerProgressBar storiesProgressBar,
      LinearLayout blazeStoryTitleAndChipContainer,
      BlazeTextView blazeStoryTitle,
      BlazeTextView blazeStoryLiveChip,
      ImageView blazeStoryClose,
      ImageView blazeStoryMute,
      ImageView blazeStoryShare,
      ImageView blazeStoryCaptions,
      View blazeStoryAccessibilityPrev,
      View blazeStoryAccessibilityNext,
      ImageView blazeStoryCtaUpIcon,
      BlazeTextWithIconButton blazeStoryCta,
      FrameLayout adBannerViewContainer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.blazePlayerContainer = blazePlayerContainer;
    this.blazePreviewImage = blazePreviewImage;
    this.blazeStoryPrevNextArea = blazeStoryPrevNextArea;
    this.blazeInteractionContainer = blazeInteractionContainer;
    this.blazeCaptionsContainer = blazeCaptionsContainer;
    this.blazeStoriesProgressbar = blazeStoriesProgressbar;
    this.blazeStoryHeaderGradient = blazeStoryHeaderGradient;
    this.blazeStoryHeader = blazeStoryHeader;
    this.storiesProgressBar = storiesProgressBar;
    this.blazeStoryTitleAndChipContainer = blazeStoryTitleAndChipContainer;
    this.blazeStoryTitle = blazeStoryTitle;
    this.blazeStoryLiveChip = blazeStoryLiveChip;
    this.blazeStoryClose = blazeStoryClose;
    this.blazeStoryMute = blazeStoryMute;
    this.blazeStoryShare = blazeStoryShare;
    this.blazeStoryCaptions = blazeStoryCaptions;
    this.blazeStoryAccessibilityPrev = blazeStoryAccessibilityPrev;
    this.blazeStoryAccessibilityNext = blazeStoryAccessibilityNext;
    this.blazeStoryCtaUpIcon = blazeStoryCtaUpIcon;
    this.blazeStoryCta = blazeStoryCta;
    this.adBannerViewContainer = adBannerViewContainer;
  }

  /**
   * Returns the ConstraintLayout root typed as plain View, matching the ViewBinding signature
   * exactly, so callers cast if they need the layout type.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be the ConstraintLayout root of stories_player_item, whose subtree holds every id
   * below, each with the declared view type. A missing id ends in NullPointerException. A view of
   * another type ends in ClassCastException where it is assigned, since findChildViewById returns
   * whatever view it finds.
   */
  public static StoriesPlayerItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Labeled block: each break leaves id set to the failed lookup and jumps to the error lines
    // after the block.
    missingId: {
      id = R.id.blazePlayerContainer;
      // No cast of the root happens before this point, so even a root of the wrong type gets all
      // its children checked first.
      FrameLayout blazePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazePlayerContainer == null) {
        break missingId;
      }

      id = R.id.blazePreviewImage;
      ImageView blazePreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (blazePreviewImage == null) {
        break missingId;
      }

      id = R.id.blazeStoryPrevNextArea;
      // Typed View, so this step can only fail on absence.
      View blazeStoryPrevNextArea = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryPrevNextArea == null) {
        break missingId;
      }

      id = R.id.blazeInteractionContainer;
      ConstraintLayout blazeInteractionContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeInteractionContainer == null) {
        break missingId;
      }

      id = R.id.blazeCaptionsContainer;
      ConstraintLayout blazeCaptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeCaptionsContainer == null) {
        break missingId;
      }

      id = R.id.blazeStoriesProgressbar;
      // Typed as ProgressBar, so any ProgressBar subclass under this id also binds.
      ProgressBar blazeStoriesProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoriesProgressbar == null) {
        break missingId;
      }

      id = R.id.blazeStoryHeaderGradient;
      View blazeStoryHeaderGradient = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryHeaderGradient == null) {
        break missingId;
      }

      id = R.id.blazeStoryHeader;
      ConstraintLayout blazeStoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryHeader == null) {
        break missingId;
      }

      id = R.id.storiesProgressBar;
      // The view under this id must be a StoriesPlayerProgressBar or a subclass for the implicit
      // cast to succeed.
      StoriesPlayerProgressBar storiesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressBar == null) {
        break missingId;
      }

      id = R.id.blazeStoryTitleAndChipContainer;
      LinearLayout blazeStoryTitleAndChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryTitleAndChipContainer == null) {
        break missingId;
      }

      id = R.id.blazeStoryTitle;
      // With blazeStoryTitle and blazeStoryCta both absent, the break here comes first, so the
      // message names blazeStoryTitle.
      BlazeTextView blazeStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryTitle == null) {
        break missingId;
      }

      id = R.id.blazeStoryLiveChip;
      BlazeTextView blazeStoryLiveChip = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryLiveChip == null) {
        break missingId;
      }

      id = R.id.blazeStoryClose;
      ImageView blazeStoryClose = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryClose == null) {
        break missingId;
      }

      id = R.id.blazeStoryMute;
      ImageView blazeStoryMute = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryMute == null) {
        break missingId;
      }

      id = R.id.blazeStoryShare;
      ImageView blazeStoryShare = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryShare == null) {
        break missingId;
      }

      id = R.id.blazeStoryCaptions;
      ImageView blazeStoryCaptions = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryCaptions == null) {
        break missingId;
      }

      id = R.id.blazeStoryAccessibilityPrev;
      View blazeStoryAccessibilityPrev = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryAccessibilityPrev == null) {
        break missingId;
      }

      id = R.id.blazeStoryAccessibilityNext;
      View blazeStoryAccessibilityNext = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryAccessibilityNext == null) {
        break missingId;
      }

      id = R.id.blazeStoryCtaUpIcon;
      ImageView blazeStoryCtaUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryCtaUpIcon == null) {
        break missingId;
      }

      id = R.id.blazeStoryCta;
      BlazeTextWithIconButton blazeStoryCta = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryCta == null) {
        break missingId;
      }

      id = R.id.adBannerViewContainer;
      // Last lookup; passing it means all 21 required ids were found.
      FrameLayout adBannerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerViewContainer == null) {
        break missingId;
      }

      // The cast comes only after every child is found: a root that is not a ConstraintLayout but
      // holds all ids throws ClassCastException here, while one that also lacks a child throws
      // NullPointerException first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // Arguments are positional and must follow the constructor's order.
      return new StoriesPlayerItemBinding((ConstraintLayout) rootView, rootLayout, blazePlayerContainer, blazePreviewImage, blazeStoryPrevNextArea, blazeInteractionContainer, blazeCaptionsContainer, blazeStoriesProgressbar, blazeStoryHeaderGradient, blazeStoryHeader, storiesProgressBar, blazeStoryTitleAndChipContainer, blazeStoryTitle, blazeStoryLiveChip, blazeStoryClose, blazeStoryMute, blazeStoryShare, blazeStoryCaptions, blazeStoryAccessibilityPrev, blazeStoryAccessibilityNext, blazeStoryCtaUpIcon, blazeStoryCta, adBannerViewContainer);
    }
    // getResourceName gives a qualified name of the form package:id/entry, for example one ending
    // in id/blazePlayerContainer, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind declares nothing; the exception passes straight to bind's caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
