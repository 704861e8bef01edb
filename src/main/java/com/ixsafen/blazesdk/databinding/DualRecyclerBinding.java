/*
 * Pairs two BlazeRecyclerView views for view binding: getRoot hands out rootView, and
 * firstRecycler is kept beside it exactly as the public constructor receives them.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView;

public final class DualRecyclerBinding implements ViewBinding {
  public final BlazeRecyclerView rootView;

  public final BlazeRecyclerView firstRecycler;

  public DualRecyclerBinding(BlazeRecyclerView rootView,
      BlazeRecyclerView firstRecycler) {
    this.rootView = rootView;
    this.firstRecycler = firstRecycler;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
