/*
 * Binds layout first_time_slide, one row of the first-time slide with an icon, a header and a
 * description. bind looks up the description, then the header, then the icon, and fails on the
 * first one missing. The root must be a LinearLayout.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.R;

/** View binding of layout first_time_slide: one instruction row of the first-time slide. */
public final class FirstTimeSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blazeFirstTimeSlideDescription;

  @NonNull
  public final TextView blazeFirstTimeSlideHeader;

  @NonNull
  public final View icon;

  private FirstTimeSlideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blazeFirstTimeSlideDescription, @NonNull TextView blazeFirstTimeSlideHeader,
      @NonNull View icon) {
    this.rootView = rootView;
    this.blazeFirstTimeSlideDescription = blazeFirstTimeSlideDescription;
    this.blazeFirstTimeSlideHeader = blazeFirstTimeSlideHeader;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstTimeSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent gives layout params only, and added to parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.first_time_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstTimeSlideBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If, for example, the description is found but the header is
    // not, id is blazeFirstTimeSlideHeader when the error is raised.
    int id = R.id.blazeFirstTimeSlideDescription;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description != null) {
      id = R.id.blazeFirstTimeSlideHeader;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header != null) {
        id = R.id.icon;
        View icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
          return new FirstTimeSlideBinding((LinearLayout) rootView, description, header, icon);
        }
      }
    }
    // Reached only when a lookup returned null; the message names the resource of the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
