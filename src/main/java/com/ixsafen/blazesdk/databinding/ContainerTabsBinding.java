/*
 * Binds layout container_tabs: the pager holding the tabs' players, the TabLayout over it and the
 * gradient behind the tab row. inflate creates the view and, when asked, attaches it; bind casts
 * the root and looks up the three children.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixsafen.blazesdk.R;

/**
 * View binding of layout container_tabs: the pager of the tabs' players, the tab row over it and
 * the gradient behind the tab row.
 */
public final class ContainerTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 blazeTabItemsRV;

  @NonNull
  public final TabLayout blazeTabItemsTabLayout;

  @NonNull
  public final View blazeTabsGradient;

  private ContainerTabsBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 blazeTabItemsRV,
      @NonNull TabLayout blazeTabItemsTabLayout, @NonNull View blazeTabsGradient) {
    this.rootView = rootView;
    this.blazeTabItemsRV = blazeTabItemsRV;
    this.blazeTabItemsTabLayout = blazeTabItemsTabLayout;
    this.blazeTabsGradient = blazeTabsGradient;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params, then added when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.container_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerTabsBinding bind(@NonNull View rootView) {
    // Looks up each child with findViewById and passes the results straight to the constructor.
    // The root must be a FrameLayout or the cast throws ClassCastException.
    return new ContainerTabsBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.blaze_tab_items_RV),
        rootView.findViewById(R.id.blaze_tab_items_tab_layout),
        rootView.findViewById(R.id.blaze_tabs_gradient));
  }
}
