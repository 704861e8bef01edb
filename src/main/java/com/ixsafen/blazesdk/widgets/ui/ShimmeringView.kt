/*
 * A FrameLayout that draws an animated shimmer on top of its children. startShimmer sets up the
 * drawable with an alpha-highlight config, switches the view to a hardware layer and starts the
 * drawable. dispatchDraw paints the drawable only while shimmerActive is set. onLayout keeps the
 * drawable's bounds equal to the view's size, and verifyDrawable lets the drawable's invalidations
 * redraw this view. A running shimmer is stopped when the view is hidden and resumed when it is
 * shown again; detaching stops it for good.
 */
package com.ixsafen.blazesdk.widgets.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.ixsafen.blazesdk.widgets.skeletons.ShimmerConfig
import com.ixsafen.blazesdk.widgets.skeletons.ShimmerDrawable

open class ShimmeringView @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * shimmerActive decides whether dispatchDraw paints the drawable; pausedByVisibility marks a
     * shimmer that onVisibilityChanged stopped, so it can be resumed later.
     */
    private var shimmerActive = false
    private var pausedByVisibility = false

    private val shimmerDrawable: ShimmerDrawable = ShimmerDrawable()

    private val layerPaint: Paint = Paint()


    fun startShimmer() {
        // Before attachment the call does nothing at all, and shimmerActive stays false.
        if (isAttachedToWindow) {
            shimmerActive = true
            // With this view as callback, the drawable's invalidations redraw this view, which
            // verifyDrawable accepts.
            shimmerDrawable.callback = this
            val config = ShimmerConfig.AlphaHighlightBuilder().build()
            shimmerDrawable.apply {
                setShimmer(config)
            }
            setLayerType(LAYER_TYPE_HARDWARE, layerPaint)
            shimmerDrawable.startShimmer()
        }
    }

    fun stopShimmer() {
        shimmerActive = false
        pausedByVisibility = false
        shimmerDrawable.stopAnimation()
        // Clears both flags, so a caller that wants to remember a pause must set
        // pausedByVisibility again afterwards.
        shimmerDrawable.clearStaticProgress()
    }

    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The shimmer is drawn after the children, so it covers them.
        if (shimmerActive) shimmerDrawable.draw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animation starts on every attach, but nothing shows until shimmerActive is set.
        shimmerDrawable.startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopShimmer()
    }

    final override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // The bounds always start at the view's own origin, so a 200×50 view gives bounds (0, 0,
        // 200, 50).
        shimmerDrawable.setBounds(0, 0, width, height)
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // A shimmer stopped while hidden is resumed once the view is visible again
        if (visibility == VISIBLE) {
            if (pausedByVisibility) {
                shimmerActive = true
                shimmerDrawable.startAnimation()
                pausedByVisibility = false
            }
        } else if (shimmerDrawable.isAnimating) {
            stopShimmer()
            // This is set after stopShimmer because that call clears the flag.
            pausedByVisibility = true
        }
    }

    final override fun verifyDrawable(who: Drawable): Boolean {
        // This is an identity check, so only this exact drawable instance is accepted.
        return super.verifyDrawable(who) || who === shimmerDrawable
    }
}
