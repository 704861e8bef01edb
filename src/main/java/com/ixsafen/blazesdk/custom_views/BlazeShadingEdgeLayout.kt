/*
 * Fades the edges of the first child with gradient masks, and shows each edge only while that
 * child can still scroll toward it. Edge flags and fade sizes come from XML attributes, and paints
 * and rects exist only for enabled edges. Children draw into an offscreen layer, and each active
 * edge rect is then drawn with DST_IN, so the gradient's alpha scales the pixels already drawn:
 * opaque black keeps content and transparent erases it. Gradients depend on width and height, so
 * they are rebuilt on each size change.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 *  Layout that fades the edges of its first child wherever that child can still scroll.
 */
class BlazeShadingEdgeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults of false and 0 remain whenever an attribute is absent.
     */
    private var showTopFade = false
    private var showBottomFade = false
    private var showLeftFade = false
    private var showRightFade = false
    private var topFadeHeight = 0
    private var bottomFadeHeight = 0
    private var leftFadeWidth = 0
    private var rightFadeWidth = 0

    /**
     * Left null for disabled edges; the null checks in dispatchDraw skip them.
     */
    private var topPaint: Paint? = null
    private var bottomPaint: Paint? = null
    private var leftPaint: Paint? = null
    private var rightPaint: Paint? = null

    private var topRect: Rect? = null
    private var bottomRect: Rect? = null
    private var leftRect: Rect? = null
    private var rightRect: Rect? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BlazeShadingEdgeLayout)
        try {
            showTopFade = typedArray.getBoolean(R.styleable.BlazeShadingEdgeLayout_showTopFade, showTopFade)
            showBottomFade = typedArray.getBoolean(R.styleable.BlazeShadingEdgeLayout_showBottomFade, showBottomFade)
            showLeftFade = typedArray.getBoolean(R.styleable.BlazeShadingEdgeLayout_showLeftFade, showLeftFade)
            showRightFade = typedArray.getBoolean(R.styleable.BlazeShadingEdgeLayout_showRightFade, showRightFade)
            topFadeHeight = typedArray.getDimensionPixelSize(R.styleable.BlazeShadingEdgeLayout_topFadeHeight, topFadeHeight)
            bottomFadeHeight = typedArray.getDimensionPixelSize(R.styleable.BlazeShadingEdgeLayout_bottomFadeHeight, bottomFadeHeight)
            leftFadeWidth = typedArray.getDimensionPixelSize(R.styleable.BlazeShadingEdgeLayout_leftFadeWidth, leftFadeWidth)
            rightFadeWidth = typedArray.getDimensionPixelSize(R.styleable.BlazeShadingEdgeLayout_rightFadeWidth, rightFadeWidth)
        } catch (
            @Suppress("TooGenericExceptionCaught") e: Exception,
        ) {
            BlazeSDK.globalThrowableCatcher(e, null)
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading it throws.
            typedArray.recycle()
        }

        if (showTopFade) {
            topPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
            topRect = Rect()
        }
        if (showBottomFade) {
            bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
            bottomRect = Rect()
        }
        if (showLeftFade) {
            leftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
            leftRect = Rect()
        }
        if (showRightFade) {
            rightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
            rightRect = Rect()
        }

        // The size is still 0 here, so the bottom and right gradients are degenerate until
        // onSizeChanged rebuilds them.
        updateGradients()
        setWillNotDraw(false)
    }

    private fun updateGradients() {
        try {
            if (showTopFade) {
                topRect?.set(0, 0, width, topFadeHeight)
                // Transparent at y=0 to opaque black at topFadeHeight; with a 40px fade, content
                // at y=20 shows at about half alpha.
                topPaint?.shader = LinearGradient(0f, 0f, 0f, topFadeHeight.toFloat(), 0x00000000, -0x1000000, Shader.TileMode.CLAMP)
            }
            if (showBottomFade) {
                // For a height of 800 and a 60px fade, the rect spans 740 to 800, running from
                // opaque at 740 to transparent at 800.
                bottomRect?.set(0, height - bottomFadeHeight, width, height)
                bottomPaint?.shader = LinearGradient(0f, (height - bottomFadeHeight).toFloat(), 0f, height.toFloat(), -0x1000000, 0x00000000, Shader.TileMode.CLAMP)
            }
            if (showLeftFade) {
                leftRect?.set(0, 0, leftFadeWidth, height)
                leftPaint?.shader = LinearGradient(0f, 0f, leftFadeWidth.toFloat(), 0f, 0x00000000, -0x1000000, Shader.TileMode.CLAMP)
            }
            if (showRightFade) {
                // Mirrors the left fade: opaque at width minus rightFadeWidth, transparent at the
                // right edge.
                rightRect?.set(width - rightFadeWidth, 0, width, height)
                rightPaint?.shader = LinearGradient((width - rightFadeWidth).toFloat(), 0f, width.toFloat(), 0f, -0x1000000, 0x00000000, Shader.TileMode.CLAMP)
            }
        } catch (
            @Suppress("TooGenericExceptionCaught") e: Exception,
        ) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The offscreen layer keeps DST_IN confined to the children's pixels instead of whatever
        // lies beneath this view.
        val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)

        try {
            // Only the first child decides which edges fade; other children are drawn but never
            // checked.
            val child = getChildAt(0)

            if (child != null) {
                // -1 asks whether content is hidden above or to the left, and 1 whether it is
                // hidden below or to the right.
                val drawTop = showTopFade && child.canScrollVertically(-1)
                val drawBottom = showBottomFade && child.canScrollVertically(1)
                val drawLeft = showLeftFade && child.canScrollHorizontally(-1)
                val drawRight = showRightFade && child.canScrollHorizontally(1)

                if (drawTop) {
                    topRect?.let { rect -> topPaint?.let { paint -> canvas.drawRect(rect, paint) } }
                }
                if (drawBottom) {
                    bottomRect?.let { rect -> bottomPaint?.let { paint -> canvas.drawRect(rect, paint) } }
                }
                if (drawLeft) {
                    leftRect?.let { rect -> leftPaint?.let { paint -> canvas.drawRect(rect, paint) } }
                }
                if (drawRight) {
                    rightRect?.let { rect -> rightPaint?.let { paint -> canvas.drawRect(rect, paint) } }
                }
            }
        } catch (
            @Suppress("TooGenericExceptionCaught") e: Exception,
        ) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
        // Outside the try, so the layer is always composited back even after a caught error.
        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the rects and gradients for the new width and height.
        updateGradients()
    }
}
