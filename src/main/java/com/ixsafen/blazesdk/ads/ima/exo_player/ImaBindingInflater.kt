/*
 * Inflates the IMA presenter layout by hand and wraps it in its view binding. It is a function
 * object, so it can be passed wherever a LayoutInflater-to-binding function is expected.
 */
package com.ixsafen.blazesdk.ads.ima.exo_player

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.BlazeLayoutActivityImaPresenterBinding

object ImaBindingInflater : (LayoutInflater) -> BlazeLayoutActivityImaPresenterBinding {
    override fun invoke(inflater: LayoutInflater): BlazeLayoutActivityImaPresenterBinding {
        // Inflated without a parent, so the root is not attached. The cast in the return throws
        // unless the layout root is a ConstraintLayout.
        val rootView = inflater.inflate(R.layout.blaze_layout_activity_ima_presenter, null, false)
        val playerViewId = R.id.playerView
        // Fails at once, naming the resource of the missing id, when the layout has no player
        // view.
        val playerView =
            ViewBindings.findChildViewById<PlayerView>(rootView, playerViewId)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        rootView.resources.getResourceName(
                            playerViewId,
                        )
                    }",
                )
        return BlazeLayoutActivityImaPresenterBinding(rootView as ConstraintLayout, playerView)
    }
}
