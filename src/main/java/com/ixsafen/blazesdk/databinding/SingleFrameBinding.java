/*
 * Wraps a single FrameLayout for view binding: the public constructor stores it and getRoot
 * returns that same view.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleFrameBinding implements ViewBinding {
  public final FrameLayout rootView;

  public SingleFrameBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
