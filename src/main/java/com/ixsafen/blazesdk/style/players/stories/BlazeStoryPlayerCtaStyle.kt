package com.ixsafen.blazesdk.style.players.stories

import androidx.annotation.FontRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Configuration for styling the Call to Action (CTA) buttons in the story player.
 *
 * This class defines the visual properties of CTA buttons, including shape, size, and typography.
 *
 * @property cornerRadius The radius of the CTA button corners.
 * @property textSize The size of CTA button text.
 * @property fontResId Font resource ID for the CTA button text, or null.
 */
@Keep
@Parcelize
data class BlazeStoryPlayerCtaStyle(
    var cornerRadius: BlazeDp,
    var textSize: Float,
    @FontRes var fontResId: Int?,
    var icon: BlazeStoryPlayerCtaIconStyle? = null,
    var isVisible: Boolean
) : BlazeParcelable
