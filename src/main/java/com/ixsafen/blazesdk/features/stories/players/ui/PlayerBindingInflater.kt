/*
 * Inflates the player layout without a parent and wraps it in its view binding, passing the root
 * FrameLayout as both binding arguments.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.BlazeLayoutPlayerActivityBinding

internal object PlayerBindingInflater : (LayoutInflater) -> BlazeLayoutPlayerActivityBinding {
    override fun invoke(inflater: LayoutInflater): BlazeLayoutPlayerActivityBinding {
        // With no parent and attachToRoot false, inflate returns the layout's own root, which the
        // cast below requires to be a FrameLayout.
        val view = inflater.inflate(R.layout.blaze_layout_player_activity, null, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        return BlazeLayoutPlayerActivityBinding(layout, layout)
    }
}
