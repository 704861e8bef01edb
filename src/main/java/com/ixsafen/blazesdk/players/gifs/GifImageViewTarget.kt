package com.ixsafen.blazesdk.players.gifs

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Custom target for handling GIF images in Glide.
 * Manages the GIF lifecycle, including start, stop, and cleanup operations.
 */
internal class GifImageViewTarget(
    private val imageView: ImageView,
    private val onResourceReadyAction: () -> Unit,
) : CustomTarget<GifDrawable>() {
    /**
     * The GIF drawable being managed
     */
    var gifDrawable: GifDrawable? = null

    /**
     * Pending action to be executed when the GIF is ready
     */
    private var pendingAction: (() -> Unit)? = { startGif(this) }

    /**
     * Restarts the GIF if it's not running, otherwise starts it
     */
    private fun startGif(gifImageViewTarget: GifImageViewTarget) {
        gifImageViewTarget.gifDrawable?.let { resource ->
            if (!resource.isRunning) {
                resource.startFromFirstFrame()
            } else {
                resource.start()
            }
        }
    }

    /**
     * Starts the GIF animation and replaces the pending action
     */
    fun startAnimation() {
        // From here on, every resource-ready event calls start(), because shouldRestart is false.
        pendingAction = { playGif(this, false) }
        gifDrawable?.start()
    }

    /**
     * Starts the GIF animation, restarting it when requested and not running
     */
    private fun playGif(
        gifImageViewTarget: GifImageViewTarget,
        shouldRestart: Boolean,
    ) {
        gifImageViewTarget.gifDrawable?.let { resource ->
            if (shouldRestart && !resource.isRunning) {
                resource.startFromFirstFrame()
            } else {
                resource.start()
            }
        }
    }

    /**
     * Stops the GIF and releases the held resources
     */
    override fun onLoadCleared(errorDrawable: Drawable?) {
        gifDrawable?.stop()
        // Clearing the pending action means a later resource is not started automatically until
        // startAnimation is called again.
        pendingAction = null
        gifDrawable = null
    }

    /**
     * Called when the GIF image is ready for display.
     * Updates the ImageView with the new drawable if it's different from the current one.
     */
    override fun onResourceReady(
        resource: GifDrawable,
        transition: Transition<in GifDrawable>?,
    ) {
        // Delivering the same drawable again triggers neither the callback nor the pending action.
        if (gifDrawable != resource) {
            // Runs before gifDrawable is replaced, so the callback still sees the previous
            // drawable.
            onResourceReadyAction()
            gifDrawable = resource
            imageView.setImageDrawable(resource)
            // Runs after the drawable is set, because both pending actions act on gifDrawable.
            pendingAction?.invoke()
        }
    }
}
