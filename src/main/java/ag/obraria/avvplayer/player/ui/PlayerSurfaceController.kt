/*
 * Owns the video surface for an ExoPlayer: it creates a TextureView or a SurfaceView for the
 * resolved surface type and places it at position 0 of an AspectRatioFrameLayout in fit mode.
 * setPlayer attaches the player to that surface and registers this object as its listener. From
 * then on, onVideoSizeChanged sets the frame's aspect ratio and, for a TextureView, rotates the
 * texture. The rotation is kept in textureViewRotation and applied again on each layout of the
 * TextureView while it is nonzero.
 */
package ag.obraria.avvplayer.player.ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.os.Looper
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.AspectRatioFrameLayout
import ag.obraria.avvplayer.player.exoplayer.SurfaceType

@UnstableApi
internal class PlayerSurfaceController(
    context: Context,
    preferredSurfaceType: SurfaceType,
) : Player.Listener, View.OnLayoutChangeListener {

    /**
     * Resolved from the device SDK level and the preferred type; only TEXTURE_VIEW produces a
     * TextureView, and any other value gives a SurfaceView.
     */
    private val surfaceType: SurfaceType =
        SurfaceTypeResolver(Build.VERSION.SDK_INT, preferredSurfaceType).resolveSurfaceType()

    private val surfaceView: View

    val view: AspectRatioFrameLayout = AspectRatioFrameLayout(context)

    /**
     * Degrees of rotation the player last reported as unapplied; while it is nonzero, this object
     * is registered as the surface's layout listener.
     */
    private var textureViewRotation = 0

    private var player: ExoPlayer? = null

    init {
        view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        surfaceView = when (surfaceType) {
            SurfaceType.TEXTURE_VIEW -> TextureView(context)
            else -> SurfaceView(context)
        }
        surfaceView.layoutParams = params
        view.addView(surfaceView, 0)
    }

    /**
     * Rotates about the centre, then scales so the rotated bounds fill the view again; a 1600 by
     * 900 view turned 90 degrees maps to 900 by 1600, which gives scales of about 1.78 and 0.5625.
     * A zero size or zero rotation clears the transform.
     */
    private fun applyTextureViewRotation(textureView: TextureView, textureViewRotation: Int) {
        val textureViewWidth = textureView.width.toFloat()
        val textureViewHeight = textureView.height.toFloat()
        if (textureViewWidth == 0f ||
            textureViewHeight == 0f ||
            textureViewRotation == 0
        ) {
            textureView.setTransform(null)
        } else {
            val transformMatrix = Matrix()
            val pivotX = textureViewWidth / 2
            val pivotY = textureViewHeight / 2
            transformMatrix.postRotate(textureViewRotation.toFloat(), pivotX, pivotY)

            // After rotation, scale the rotated texture to fit the TextureView size.
            val originalTextureRect = RectF(0f, 0f, textureViewWidth, textureViewHeight)
            val rotatedTextureRect = RectF()
            transformMatrix.mapRect(rotatedTextureRect, originalTextureRect)
            transformMatrix.postScale(
                textureViewWidth / rotatedTextureRect.width(),
                textureViewHeight / rotatedTextureRect.height(),
                pivotX,
                pivotY,
            )
            textureView.setTransform(transformMatrix)
        }
    }

    private fun onContentAspectRatioChanged(
        overrideAspectRatio: Float,
        aspectRatioFrame: AspectRatioFrameLayout?,
        shutterView: View?,
    ) {
        var aspectRatio = overrideAspectRatio
        if (shutterView is SphericalGLSurfaceView) {
            // The content aspect ratio is not applied to spherical surfaces.
            aspectRatio = 0f
        }
        aspectRatioFrame?.setAspectRatio(aspectRatio)
    }

    /**
     * Must run on the main thread, with a player whose application looper is the main looper, or
     * the assertions throw. Passing the current player does nothing; otherwise the old player is
     * detached from the surface and listener before the new one is attached, and passing null only
     * detaches.
     */
    fun setPlayer(newPlayer: ExoPlayer?) {
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        Assertions.checkArgument(
            newPlayer == null || newPlayer.applicationLooper == Looper.getMainLooper(),
        )
        if (player === newPlayer) {
            return
        }
        val oldPlayer = player
        if (oldPlayer != null) {
            oldPlayer?.removeListener(this)
            val oldSurfaceView = surfaceView
            if (oldSurfaceView is TextureView) {
                oldPlayer.clearVideoTextureView(oldSurfaceView)
            } else if (oldSurfaceView is SurfaceView) {
                oldPlayer.clearVideoSurfaceView(oldSurfaceView)
            }
        }
        player = newPlayer

        newPlayer?.also {
            val newSurfaceView = surfaceView
            if (newSurfaceView is TextureView) {
                it.setVideoTextureView(newSurfaceView)
            } else if (newSurfaceView is SurfaceView) {
                it.setVideoSurfaceView(newSurfaceView)
            }
            it.addListener(this)
        }
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Registered only on a TextureView in onVideoSizeChanged, so the cast holds; the rotation
        // is applied again here because the transform depends on the current width and height.
        applyTextureViewRotation(v as TextureView, textureViewRotation)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val videoHeight = videoSize.height
        val videoWidth = videoSize.width
        val videoUnappliedRotationDegrees = videoSize.unappliedRotationDegrees
        val videoPixelWidthHeightRatio = videoSize.pixelWidthHeightRatio

        // Width times pixel ratio over height; 1920 by 1080 with square pixels gives about 1.78,
        // and a zero dimension gives 1.
        var videoAspectRatio =
            if (videoHeight == 0 ||
                videoWidth == 0
            ) {
                1f
            } else {
                videoWidth.toFloat() * videoPixelWidthHeightRatio / videoHeight
            }

        if (surfaceView is TextureView) {
            // Try to apply rotation transformation when our surface is a TextureView.
            if (videoUnappliedRotationDegrees == 90 || videoUnappliedRotationDegrees == 270) {
                // We will apply a rotation 90/270 degree to the output texture of the TextureView.
                // In this case, the output video's width and height will be swapped.
                videoAspectRatio = 1 / videoAspectRatio
            }
            // Removing the listener before it may be added again keeps at most one registration.
            if (textureViewRotation != 0) {
                surfaceView.removeOnLayoutChangeListener(this)
            }
            textureViewRotation = videoUnappliedRotationDegrees
            if (textureViewRotation != 0) {
                // The texture view's dimensions might be changed after layout step.
                // So add an OnLayoutChangeListener to apply rotation after layout step.
                surfaceView.addOnLayoutChangeListener(this)
            }
            applyTextureViewRotation(surfaceView, textureViewRotation)
        }

        // A SurfaceView gets no rotation here; only the aspect ratio reaches the frame.
        onContentAspectRatioChanged(
            videoAspectRatio,
            view,
            surfaceView,
        )
    }
}
