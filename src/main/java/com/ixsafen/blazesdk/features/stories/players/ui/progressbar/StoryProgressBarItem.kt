/*
 * Shows one story segment through the indicator in an inflated layout. updateProgress sets the max
 * first and then the progress, and getProgress reads the progress back. setProgressBarColors
 * applies the style colors, falling back to white on gray when the style is null. It also applies
 * a rounded background, corner radius and thickness scaled by screen density.
 */
package com.ixsafen.blazesdk.features.stories.players.ui.progressbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.ProgressBarBinding
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle
import com.ixsafen.blazesdk.utils.BorderShapes
import kotlin.math.roundToInt

internal class StoryProgressBarItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ProgressBarBinding

    init {
        // The layout is inflated with attachToRoot false and added by hand, so binding is bound to
        // that inflated root.
        val itemSelectionView = LayoutInflater.from(context).inflate(R.layout.blaze_progress_bar, this, false)
        addView(itemSelectionView)
        binding = ProgressBarBinding.bind(itemSelectionView)
    }

    fun updateProgress(progress: Long, max: Long) {
        // A max of 0 or less leaves the previous max in place, so updateProgress(0, 0) only resets
        // the progress.
        if (max > 0) {
            binding.indicator.max = max.toInt()
        }
        // Long.toInt keeps the low 32 bits, so values outside the Int range wrap around. With
        // animate false the indicator jumps straight to the value.
        binding.indicator.setProgressCompat(progress.toInt(), false)
    }

    fun getProgress(): Int = binding.indicator.progress

    fun setProgressBarColors(style: BlazeStoryPlayerProgressBarStyle?) {
        val indicator = binding.indicator

        indicator.setIndicatorColor(style?.progressColor ?: Color.WHITE)
        val backgroundColor = style?.backgroundColor ?: Color.GRAY

        val borderRadiusPx = 16f
        val density = indicator.context.resources.displayMetrics.density
        // The 16 is scaled by density; for example, at density 2.0 it gives a 32 px radius and an
        // 8 px track.
        val radiusInPx = borderRadiusPx * density

        indicator.background = BorderShapes.drawBorderShape(
            backgroundColor,
            Color.TRANSPARENT,
            radiusInPx
        )

        indicator.trackCornerRadius = (borderRadiusPx * density).roundToInt()
        indicator.trackThickness = (4f * density).roundToInt()
    }

    companion object
}
