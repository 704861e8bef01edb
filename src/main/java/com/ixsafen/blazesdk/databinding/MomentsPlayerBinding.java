/*
 * Binds the views of one moments player page. inflate builds the layout and hands its root to
 * bind. bind looks up ten child views by id in a fixed order and throws at the first one that is
 * absent, naming its id. Otherwise it keeps all of them in final fields. The root must be a
 * FrameLayout and is exposed twice, through getRoot and as rootLayout.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.R;

/**
 * View binding of layout moments_player: one page of the moments player pager (player container,
 * preview image, web content container, interaction and captions layers, title, play icon,
 * captions button, seek bar and buffering spinner).
 */
public final class MomentsPlayerBinding implements ViewBinding {
  /**
   * Set from the root that bind receives; bind casts it to FrameLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout blazePlayerContainer;

  @NonNull
  public final ImageView blazePreviewImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout blazeInteractionContainer;

  @NonNull
  public final FrameLayout blazeCaptionsContainer;

  @NonNull
  public final ImageView blazeMomentsPlayImage;

  @NonNull
  public final ProgressBar blazeMomentsProgressbar;

  @NonNull
  public final TextView blazeMomentsTitle;

  @NonNull
  public final ImageView blazeMomentsCaptions;

  /**
   * Typed as the media3 DefaultTimeBar, so the view under this id must be that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar seekBar;

  /**
   * Private: instances come only from bind, which has already checked that every view is non-null.
   */
  private MomentsPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blazePlayerContainer,
      @NonNull ImageView blazePreviewImage, @NonNull FrameLayout container,
      @NonNull FrameLayout blazeInteractionContainer, @NonNull FrameLayout blazeCaptionsContainer,
      @NonNull ImageView blazeMomentsPlayImage, @NonNull ProgressBar blazeMomentsProgressbar,
      @NonNull TextView blazeMomentsTitle, @NonNull ImageView blazeMomentsCaptions,
      @NonNull DefaultTimeBar seekBar) {
    this.rootView = rootView;
    // The same object as rootView; bind never searches for it by id.
    this.rootLayout = rootView;
    this.blazePlayerContainer = blazePlayerContainer;
    this.blazePreviewImage = blazePreviewImage;
    this.container = container;
    this.blazeInteractionContainer = blazeInteractionContainer;
    this.blazeCaptionsContainer = blazeCaptionsContainer;
    this.blazeMomentsPlayImage = blazeMomentsPlayImage;
    this.blazeMomentsProgressbar = blazeMomentsProgressbar;
    this.blazeMomentsTitle = blazeMomentsTitle;
    this.blazeMomentsCaptions = blazeMomentsCaptions;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout attributes become LayoutParams of
    // parent's type, and bind still gets the layout's own root rather than parent. Attaching by
    // hand then needs a non-null parent.
    View root = inflater.inflate(R.layout.moments_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentsPlayerBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view.
    // Example: if the player container and preview image are found but container is not, id is
    // R.id.container when the block is left.
    int id = R.id.blazePlayerContainer;
    // Each failed lookup breaks out of this labelled block to the shared throw below; only the
    // return at its end avoids it.
    missingId: {
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      FrameLayout blazePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazePlayerContainer == null) break missingId;
      id = R.id.blazePreviewImage;
      ImageView blazePreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (blazePreviewImage == null) break missingId;
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) break missingId;
      id = R.id.blazeInteractionContainer;
      FrameLayout blazeInteractionContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeInteractionContainer == null) break missingId;
      id = R.id.blazeCaptionsContainer;
      FrameLayout blazeCaptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeCaptionsContainer == null) break missingId;
      id = R.id.blazeMomentsPlayImage;
      ImageView blazeMomentsPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsPlayImage == null) break missingId;
      id = R.id.blazeMomentsProgressbar;
      ProgressBar blazeMomentsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsProgressbar == null) break missingId;
      id = R.id.blazeMomentsTitle;
      TextView blazeMomentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsTitle == null) break missingId;
      id = R.id.blazeMomentsCaptions;
      ImageView blazeMomentsCaptions = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsCaptions == null) break missingId;
      id = R.id.seekBar;
      DefaultTimeBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) break missingId;
      return new MomentsPlayerBinding((FrameLayout) rootView, blazePlayerContainer, blazePreviewImage,
          container, blazeInteractionContainer, blazeCaptionsContainer, blazeMomentsPlayImage,
          blazeMomentsProgressbar, blazeMomentsTitle, blazeMomentsCaptions, seekBar);
    }
    // getResourceName gives the full name of the id, ending in id/seekBar when only the time bar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
