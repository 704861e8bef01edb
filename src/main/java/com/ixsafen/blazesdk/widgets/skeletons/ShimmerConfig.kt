package com.ixsafen.blazesdk.widgets.skeletons

import android.animation.ValueAnimator
import android.graphics.RectF

/**
 * The configuration of the Shimmer animation.
 *
 * Use this configuration to create [ShimmerDrawable] instances with customized looks.
 */
public class ShimmerConfig private constructor() {
    /**
     * The shape of the shimmering pattern.
     *
     * @return The shape of the shimmering pattern.
     */
    public val shape: Int = 0

    /**
     * The width ratio of the Shimmer against it's container, used for shape sizing.
     *
     * @return The width ratio.
     */
    public val widthRatio: Float = 1f

    /**
     * The height ratio of the Shimmer against it's container, used for shape sizing.
     *
     * @return The height ratio.
     */
    public val heightRatio: Float = 1f

    /**
     * Determines whether the animation should start playing.
     *
     * @return The `autoStart` value.
     */
    public val autoStart: Boolean = true

    /**
     * The angle of the shimmer effect in clockwise direction in degrees.
     *
     * @return The tilt of the shimmer animation.
     */
    public val tilt: Float = 0f

    /**
     * The translucency of the underlying layout / view.
     *
     * @return The base alpha for the underlying layout.
     */
    public val baseAlpha: Float = 0.5f

    public val mMaskRect: RectF = RectF()

    /**
     * The shimmer mask color.
     *
     * @return The mask color value.
     */
    public val maskColor: Int = -1

    /** The base color under the shimmer. */
    public val baseColor: Int = 0x4CFFFFFF

    /**
     * The duration (in ms) of each animation pass.
     *
     * @return The duration, in milliseconds.
     */
    public val animationDuration: Long = 1000

    /**
     * The duration (in ms) that the animator waits between repeats.
     *
     * @return The delay between each repeat, in milliseconds.
     */
    public val repeatDelay: Long = 400

    /**
     * The number of animation passes.
     *
     * @return The number of times the animation will be run.
     */
    public val repeatCount: Int = ValueAnimator.INFINITE

    /** The gradient colors. */
    public val colors: IntArray = IntArray(4)

    /** The positions of the gradient colors. */
    public val gradientPositions: FloatArray = FloatArray(4)

    /**
     * @return The animation direction.
     */
    public val direction: Int = 0
    /**
     * The only var, so builders can change it after construction.
     */
    public var hasAlphaChannel: Boolean = true
    /**
     * Always true, so getOpacity returns TRANSLUCENT for any non-null config.
     */
    public val hasGradientAlpha: Boolean = true

    /**
     * The animation repetition mode.
     *
     * @return The repetition mode.
     */
    public val repeatMode: Int = ValueAnimator.RESTART

    /** Builder class for the [ShimmerConfig] instance. */
    public abstract class BaseShimmerConfigBuilder internal constructor() {

        /**
         * Each builder owns a fresh config made through the private constructor.
         */
        protected val config: ShimmerConfig = ShimmerConfig()

        public companion object
    }

    /**
     * The internal base constructor keeps new builder types inside this module.
     */
    public class ShimmerConfigBuilder : BaseShimmerConfigBuilder() {

        /**
         * Assigns the same value as the default, so the flag stays true.
         */
        init {
            config.hasAlphaChannel = true
        }

    }

    public companion object
}
