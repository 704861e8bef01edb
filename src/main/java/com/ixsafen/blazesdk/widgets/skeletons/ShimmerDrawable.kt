/*
 * Draws an animated gradient band across its bounds as a loading placeholder. Once config is set,
 * setupAnimator must run to create the ValueAnimator, whose update listener calls invalidateSelf
 * on each frame. onBoundsChange then copies the bounds into rect, rebuilds the paint's shader from
 * config and tries to start the animator. draw reads the animated value and shifts the shader
 * along the configured direction. Every step routes errors to BlazeSDK.globalThrowableCatcher
 * instead of throwing.
 */
package com.ixsafen.blazesdk.widgets.skeletons

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * A Drawable allows dynamically creating a shimmer effect when shown on screen, which serves as a visual placeholder for the content being loaded.
 */
internal class ShimmerDrawable : Drawable() {

    private fun onAnimationUpdate(animator: ValueAnimator) {
        invalidateSelf()
    }

    private val updateListener = ValueAnimator.AnimatorUpdateListener { onAnimationUpdate(it) }

    var config: ShimmerConfig? = null
    private val paint: Paint = Paint()
    private val rect: Rect = Rect()
    private val matrix = Matrix()
    private var animator: ValueAnimator? = null
    /**
     * A negative value makes draw use the animator's current value instead.
     */
    private var progress: Float = -1f

    /** Checks if the "Shimmer" Drawable is currently animating. **/
    private fun isAnimating() = animator != null && animator!!.isStarted

    /** Starts the shimmer animation if it is not running, auto start is enabled and a callback is set. **/
    private fun startAnimation() {
        try {
            if (animator != null && !animator!!.isStarted) {
                // Starts only with a Drawable.Callback set, because invalidateSelf has nowhere to
                // deliver redraws without one.
                if (config != null && config!!.autoStart && callback != null) {
                    animator!!.start()
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /** Stops the shimmer animation. **/
    fun stopAnimation() {
        try {
            // A cancel happens only for a started animator, so calling this before setupAnimator
            // or twice is harmless.
            if (animator != null && isAnimating()) {
                animator?.cancel()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    init {
        paint.isAntiAlias = true
    }

    /**
     * Returns PixelFormat.TRANSLUCENT when the configuration has alpha,
     * otherwise PixelFormat.OPAQUE.
     */
    @Suppress("DEPRECATION")
    override fun getOpacity() =
        if (config != null && (config!!.hasGradientAlpha || config!!.hasAlphaChannel)) {
            PixelFormat.TRANSLUCENT
        } else {
            PixelFormat.OPAQUE
        }

    override fun draw(canvas: Canvas) {
        try {
            // The local copy lets the rest of draw use a non-null config without repeated null
            // checks.
            val config = config ?: return
            // No shader exists until updateShader has seen non-zero bounds, so nothing is drawn
            // before then.
            if (paint.shader == null) {
                return
            }

            val directionRadians = Math.toRadians(config.tilt.toDouble())
            val tiltTan = tan(directionRadians).toFloat()

            // The travel distance grows with the tilt: for a 200x100 rect at tilt 0, tan is 0, so
            // dy = 100 and dx = 200.
            val dy = rect.width() * tiltTan + rect.height()
            val dx = rect.height() * tiltTan + rect.width()

            // Offset of the gradient along the shimmer direction:
            var dx0: Float
            var dy0: Float
            // With no animator yet, progress falls back to 0, which puts the band at its starting
            // offset.
            val progress = if (this.progress >= 0) this.progress else (animator?.animatedValue as? Float ?: 0f)

            when (config.direction) {
                1 -> {
                    dx0 = 0f
                    // This direction moves the band down, from -dy at progress 0 to +dy at
                    // progress 1.
                    dy0 = (dy - (-dy)) * progress + (-dy)
                }

                2 -> {
                    // This direction runs right to left, from +dx down to -dx.
                    dx0 = (-dx - (dx)) * progress + (dx)
                    dy0 = 0f
                }

                3 -> {
                    dx0 = 0f
                    // This direction runs upward, from +dy down to -dy.
                    dy0 = (-dy - (dy)) * progress + (dy)
                }

                else -> {
                    // This is the default path: with dx = 200, progress 0 gives -200, 0.5 gives 0
                    // and 1 gives 200, so the band enters and leaves fully off-rect.
                    dx0 = (dx - (-dx)) * progress + (-dx)
                    dy0 = 0f
                }
            }

            // Apply the shader transform:
            matrix.reset()
            matrix.setRotate(
                0.toFloat(),
                rect.width() / 2f,
                rect.height() / 2f
            )
            // Translating the shader's local matrix moves the gradient, not the rect, so every
            // frame still fills the same bounds.
            matrix.preTranslate(dx0, dy0)
            paint.shader.setLocalMatrix(matrix)

            canvas.drawRect(rect, paint)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    @Suppress("DEPRECATION")
    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Do not support color filter.
    }

    override fun setAlpha(alpha: Int) {
        // No-op.
    }

    override fun onBoundsChange(bounds: Rect) {
        try {
            super.onBoundsChange(bounds)
            rect.set(bounds)
            updateShader()
            startAnimation()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /** Updates the gradient shader for the shimmer animation. **/
    private fun updateShader() {
        try {
            val bounds = bounds
            val boundsWidth = bounds.width()
            val boundsHeight = bounds.height()

            // Zero width or height leaves the previous shader in place.
            if (boundsWidth == 0 || boundsHeight == 0) {
                return
            }

            config?.run {
                // The ratios scale the gradient's extent: a 200-wide bound with widthRatio 1.5
                // gives 300.
                val width = (boundsWidth * widthRatio).roundToInt()
                val height = (boundsHeight * heightRatio).roundToInt()
                val gradient = shape

                val colors = colors
                val positions: FloatArray = gradientPositions

                val tileMode = Shader.TileMode.CLAMP

                val shader: Shader = if (gradient == 0) {
                    LinearGradient(
                        0f,
                        0f,
                        width.toFloat(),
                        0f,
                        colors,
                        positions,
                        tileMode
                    )
                } else if (gradient == 1) {
                    // The radius covers the larger side's half-diagonal span: for 200x100 it is
                    // 200 / sqrt(2), about 141.4.
                    RadialGradient(
                        width / 2f,
                        height / 2f,
                        ((if (width < height) height else width) / sqrt(2.0)).toFloat(),
                        colors,
                        positions,
                        tileMode
                    )
                } else {
                    // Shape values other than the two handled ones fall back to the same
                    // horizontal linear gradient.
                    LinearGradient(
                        0f,
                        0f,
                        width.toFloat(),
                        0f,
                        colors,
                        positions,
                        tileMode
                    )
                }
                paint.shader = shader
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /** Set up the animator for the shimmer animation based on the provided configuration. **/
    fun setupAnimator() {
        try {
            config?.run {
                var playing = false
                if (animator != null) {
                    // Remembering whether the old animator ran lets the replacement carry on the
                    // running state.
                    playing = animator!!.isStarted
                    animator!!.cancel()
                    // Dropping the listeners stops the cancelled animator from invalidating this
                    // drawable later.
                    animator!!.removeAllUpdateListeners()
                }
                // Long division: the fractional part of the delay ratio is dropped.
                val repeat: Number =
                    repeatDelay / animationDuration + 1.toFloat()
                // With the default 400 ms delay and 1000 ms duration, repeat is 0 + 1 = 1f, so the
                // value runs 0 to 1 over 1400 ms. Values above 1 push the band past the rect,
                // which acts as the pause between passes.
                animator = ValueAnimator.ofFloat(0f, repeat.toFloat()).apply {
                    interpolator = LinearInterpolator()
                    repeatMode = this@run.repeatMode
                    startDelay = 0
                    repeatCount = this@run.repeatCount
                    duration = animationDuration + repeatDelay
                    addUpdateListener(updateListener)
                }
                if (playing) {
                    animator!!.start()
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
