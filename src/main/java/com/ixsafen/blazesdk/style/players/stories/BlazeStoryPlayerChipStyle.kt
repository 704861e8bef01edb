package com.ixsafen.blazesdk.style.players.stories

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the style configuration of a single chip in the story player.
 *
 * This class defines the padding, text, colors and visibility of the chip.
 */
@Keep
@Parcelize
data class BlazeStoryPlayerChipStyle(
    var padding: BlazeInsets,
    var text: String,
    var textColor: Int,
    var backgroundColor: Int,
    var isVisible: Boolean,
) : BlazeParcelable
