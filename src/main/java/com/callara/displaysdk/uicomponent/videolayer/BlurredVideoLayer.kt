package com.callara.displaysdk.uicomponent.videolayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.media3.exoplayer.ExoPlayer

import com.callara.displaysdk.model.VastAdModel

/**
 * The {@link VideoLayer} implementation that creates and display blurred background image of the video.
 *
 * This is done by initializing a {@link android.view.TextureView} that is used to render the exoplayer video frames.
 * A background {@link ImageView} is then used to reproduce the same frames using a reusable {@link Bitmap} and a {@link ScriptIntrinsicBlur}.
 *
 *
 * The downscale factors ({@link BlurredVideoLayer#LOW_QUALITY_DOWNSCALE} and {@link BlurredVideoLayer#HIGH_QUALITY_DOWNSCALE})
 * represent the factor modifying the output blur frame resolution into account.
 * A lower factor generates a higher quality output but also introduces an additional overhead.
 */
class BlurredVideoLayer(private val context: Context,
                        private val exoPlayer: ExoPlayer,
                        private val nativeVideoAd: VastAdModel) : VideoLayer {
    // FIELDS
    // Factors used to downscale the original video to blur the output.
    companion object {
        private const val LOW_QUALITY_DOWNSCALE = 2
        private const val HIGH_QUALITY_DOWNSCALE = 4
    }

    /**
     * The surface texture used to render the video stream of the ad on the TextureView
     */
    private var surfaceTexture: SurfaceTexture? = null
    private var videoSurface: Surface? = null
    private var textureView = TextureView(context)
    private var lastTextureUpdatedTime = 0L
    private var forceSurfaceTextureUpdate = false
    /**
     * A radius of 4 or less, or no radius, halves each side of the blur bitmaps; a larger radius
     * quarters them. For a 1280x720 ad with radius 10 the bitmaps are 320x180.
     */
    private val downscaleFactor: Int =
        nativeVideoAd.blurRadius?.let {
            if (it <= 4) {
                LOW_QUALITY_DOWNSCALE
            } else {
                HIGH_QUALITY_DOWNSCALE
            }
        } ?: LOW_QUALITY_DOWNSCALE
    /**
     * The {@link Bitmap} used towards reusability between input and output of the blur effect
     */
    private val frameBitmap: Bitmap by lazy {
        // The first access also attaches this bitmap to the background view, so every later blur
        // result copied into it shows there.
        val bitmap = Bitmap.createBitmap(
            nativeVideoAd.width / downscaleFactor,
            nativeVideoAd.height / downscaleFactor,
            Bitmap.Config.ARGB_8888
        )
        blurBackgroundImageView.setImageBitmap(bitmap)
        bitmap
    }
    /**
     * This must match frameBitmap's size, because the blur writes through one allocation backed by
     * it while reading from another.
     */
    private val tempFrameBitmap: Bitmap by lazy {
        val bitmap = Bitmap.createBitmap(
            nativeVideoAd.width / downscaleFactor,
            nativeVideoAd.height / downscaleFactor,
            Bitmap.Config.ARGB_8888
        )
        bitmap
    }
    private val blurBackgroundImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val videoFrameLayout = object: FrameLayout(context){
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            var widthMeasureSpecResult = widthMeasureSpec
            var heightMeasureSpecResult = heightMeasureSpec
            // Fits the ad's aspect ratio inside the offered size. With a 1000x1000 parent and a
            // 1600x900 ad, widthRatio 0.625 is less than heightRatio 1.11, so the height becomes
            // 1000 / 1.78 = 562. If either ad dimension is zero, the parent specs pass through
            // unchanged.
            if (nativeVideoAd.width > 0 && nativeVideoAd.height > 0) {
                var targetWith = MeasureSpec.getSize(widthMeasureSpecResult)
                var targetHeight = MeasureSpec.getSize(heightMeasureSpecResult)
                val widthRatio = targetWith / nativeVideoAd.width.toFloat()
                val heightRatio = targetHeight / nativeVideoAd.height.toFloat()
                val vastRatio = nativeVideoAd.width.toFloat() / nativeVideoAd.height
                if (widthRatio > heightRatio) {
                    targetWith = (targetHeight * vastRatio).toInt()
                } else {
                    targetHeight = (targetWith / vastRatio).toInt()
                }
                widthMeasureSpecResult = MeasureSpec.makeMeasureSpec(targetWith, MeasureSpec.EXACTLY)
                heightMeasureSpecResult = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
            }
            super.onMeasure(widthMeasureSpecResult, heightMeasureSpecResult)
        }
    }
    .apply {
        // -1 is MATCH_PARENT, so the texture fills the ratio-fitted frame.
        addView(textureView, ViewGroup.LayoutParams(-1, -1))
    }
    private val renderScript: RenderScript by lazy {
        RenderScript.create(context)
    }
    private val inputAllocation: Allocation by lazy {
        val input = Allocation.createFromBitmap(
            renderScript,
            frameBitmap
        )
        input
    }
    private val outputAllocation: Allocation by lazy {
        val output = Allocation.createFromBitmap(
            renderScript,
            tempFrameBitmap
        )
        output
    }
    private val scriptIntrinsic: ScriptIntrinsicBlur by lazy {
        ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
            // Set blur radius (max is 25)
            setRadius(nativeVideoAd.blurRadius?.toFloat() ?: 1f)
            // Set input for the RenderScript
            setInput(inputAllocation)
        }
    }

    init {
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // The player is bound on the first texture, or after onProgress has flagged a
                // stall. Otherwise the kept texture is put back so the player's existing Surface
                // keeps its target.
                val currentSurfaceTexture = this@BlurredVideoLayer.surfaceTexture
                if(currentSurfaceTexture == null || forceSurfaceTextureUpdate){
                    this@BlurredVideoLayer.surfaceTexture = surface
                    val previousSurface = videoSurface
                    videoSurface = Surface(this@BlurredVideoLayer.surfaceTexture)
                    exoPlayer.setVideoSurface(videoSurface)
                    previousSurface?.release()
                    if(currentSurfaceTexture != null && currentSurfaceTexture != surface){
                        currentSurfaceTexture.release()
                    }
                } else {
                    if(textureView.surfaceTexture != currentSurfaceTexture){
                        textureView.surfaceTexture = currentSurfaceTexture
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            // Returning false leaves the texture unreleased, which is what lets it be reattached
            // when the view becomes available again.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return false
            }
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                // onProgress compares against this timestamp to decide whether frames have stopped
                // arriving.
                lastTextureUpdatedTime = System.currentTimeMillis()
                // With no blur radius, the bitmaps, allocations and RenderScript are never
                // touched, so the lazy ones are never created.
                nativeVideoAd.blurRadius?.run {
                    updateBlurBackground()
                }
            }
        }
    }

    // METHODS
    private fun updateBlurBackground(){
        // Get the current frame from the original video
        textureView.getBitmap(frameBitmap)

        // Update blur output to match the current frame
        inputAllocation.syncAll(Allocation.USAGE_SCRIPT)

        // The RenderScript will render the output into tempFrameBitmap
        // This ensures the frameBitmap is never used as input and output at the same time.
        scriptIntrinsic.forEach(outputAllocation)
        // The result is copied back into the bitmap the background view displays.
        outputAllocation.copyTo(frameBitmap)

        //Say to the view that it should be redrawn with the new content
        blurBackgroundImageView.invalidate()
    }

    override fun getVideoContainer(): FrameLayout {
        return videoFrameLayout
    }

    override fun getOverlayView(): View {
        return blurBackgroundImageView
    }

    override fun onProgress(progressDelayMs: Long) {
        val currentTime = System.currentTimeMillis()
        // No frame for more than three progress intervals counts as a stall. With a 250 ms delay,
        // that means more than 750 ms. The flag makes the next onSurfaceTextureAvailable give the
        // player a new Surface instead of reattaching the kept texture.
        if((currentTime - lastTextureUpdatedTime) > (3 * progressDelayMs)){
            forceSurfaceTextureUpdate = true
            textureView.visibility = View.GONE
            textureView.visibility = View.VISIBLE
        } else {
            // Once frames arrive again, later availability events go back to reattaching the kept
            // texture.
            forceSurfaceTextureUpdate = false
        }
    }
}
