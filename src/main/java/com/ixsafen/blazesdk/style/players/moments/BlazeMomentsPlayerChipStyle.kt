package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Defines the style of the chip shown in a BlazeMomentsPlayer. Allows for text, color,
 * padding, and visibility customization.
 *
 * @property padding Padding around the chip element.
 * @property text The text displayed on the chip.
 * @property textColor The color of the text on the chip.
 * @property backgroundColor The background color of the chip.
 * @property isVisible Controls whether the chip is visible or hidden.
 */
@Keep
@Parcelize
data class BlazeMomentsPlayerChipStyle(
    var padding: BlazeInsets,
    var text: String,
    var textColor: Int,
    var backgroundColor: Int,
    var isVisible: Boolean,
) : BlazeParcelable {
    /**
     * Kept even though it is empty so that extensions can be declared on
     * BlazeMomentsPlayerChipStyle.Companion. Removing it would break any such extension.
     */
    companion object
}
