/*
 * Forwards every RecyclerView scroll callback to the owning widget's handleListScrolled, ignoring
 * the scroll deltas dx and dy.
 */
package com.ixsafen.blazesdk.widgets.ui

import androidx.recyclerview.widget.RecyclerView

internal class BlazeBaseWidgetScrollListener(private val widget: BlazeBaseWidget) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        widget.handleListScrolled()
    }
}
