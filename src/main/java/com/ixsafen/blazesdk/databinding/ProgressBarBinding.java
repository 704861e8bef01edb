/*
 * Binds one progress bar segment. bind finds the single indicator among the root's children and
 * wraps it together with the root, which must be a FrameLayout. There is no inflate here, so
 * callers inflate the layout themselves and pass its root.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixsafen.blazesdk.R;

/** View binding of layout blaze_progress_bar: one segment of the stories progress bar. */
public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearProgressIndicator indicator;

  private ProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearProgressIndicator indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // A missing indicator throws with the id's resource name; the root is cast only after this
    // check passes.
    int id = R.id.indicator;
    LinearProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
    if (indicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ProgressBarBinding((FrameLayout) rootView, indicator);
  }
}
