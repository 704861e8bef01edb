/*
 * Wraps an ImageView and a BlazeTextView under a ConstraintLayout root for view binding; the
 * public constructor stores the three views as given, and getRoot returns the ConstraintLayout.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.custom_views.BlazeTextView;

public final class IconTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final BlazeTextView titleText;

  public IconTextBinding(ConstraintLayout rootView,
      ImageView iconImage, BlazeTextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
