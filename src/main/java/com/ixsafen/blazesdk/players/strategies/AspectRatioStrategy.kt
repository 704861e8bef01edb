package com.ixsafen.blazesdk.players.strategies

import android.content.res.Configuration
import com.ixsafen.blazesdk.features.shared.models.ui_shared.RenditionsModel

/**
 * Picks, for a screen in [orientation] (a Configuration.ORIENTATION_ value), the first rendition
 * whose shape fits it: at least as wide as tall for landscape, taller than wide otherwise.
 */
internal class AspectRatioStrategy(private val orientation: Int) {
    fun pick(renditions: List<RenditionsModel>): RenditionsModel? {
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        return renditions.firstOrNull { rendition ->
            rendition.aspectRatio?.let { (it.width >= it.height) == isLandscape } == true
        }
    }
}
