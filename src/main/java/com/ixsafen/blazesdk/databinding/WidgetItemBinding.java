/*
 * Binds one widget item. inflate builds the layout, and bind finds the item view by id and wraps
 * it with the root. The root doubles as the item container, so both fields point to the same
 * FrameLayout.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.R;
import com.ixsafen.blazesdk.widgets.ui.WidgetItemCustomView;

/**
 * Binding of layout widget_item: one widget item, its container and the item view.
 */
public final class WidgetItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final WidgetItemCustomView widgetItemView;

  private WidgetItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemContainer,
      @NonNull WidgetItemCustomView widgetItemView) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.widgetItemView = widgetItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemBinding bind(@NonNull View rootView) {
    // Cast first, so a root of another type fails with ClassCastException before the item view is
    // searched.
    FrameLayout itemContainer = (FrameLayout) rootView;
    // View.findViewById also matches the root itself and every descendant; the other bindings use
    // ViewBindings.findChildViewById, which skips the root.
    WidgetItemCustomView widgetItemView = rootView.findViewById(R.id.widget_item_view);
    if (widgetItemView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.widget_item_view));
    }
    return new WidgetItemBinding(itemContainer, itemContainer, widgetItemView);
  }
}
