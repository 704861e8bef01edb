package com.ixsafen.blazesdk.style.players.stories

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton
import com.ixsafen.blazesdk.style.players.IPlayerCustomStackButton
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonsStyle
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * The stories player's header buttons: each button's style, the order they stack in under the
 * progress bar, and the host's custom action buttons.
 */
@Keep
@Parcelize
data class BlazeStoryPlayerButtonsStyle(
    override var exit: BlazeStoryPlayerButtonStyle = BlazeStoryPlayerButtonStyle(isVisibleForAds = true),
    override var share: BlazeStoryPlayerButtonStyle = BlazeStoryPlayerButtonStyle(),
    override var mute: BlazeStoryPlayerButtonStyle = BlazeStoryPlayerButtonStyle(isVisibleForAds = true),
    var captions: BlazeStoryPlayerButtonStyle = BlazeStoryPlayerButtonStyle(),
    var topStackOrder: List<TopStackButtons> = listOf(
        TopStackButtons.Exit,
        TopStackButtons.Mute,
        TopStackButtons.Share,
        TopStackButtons.Captions,
    ),
    var topStackCustomActionButtons: @RawValue List<IPlayerCustomActionButton> = emptyList(),
) : IPlayerItemButtonsStyle, BlazeParcelable {

    /**
     * The stack order with every custom action button the order does not name yet added at its
     * end, in the order the buttons were given.
     */
    val topStackOrderMergedWithMissingCustomActionButtons: List<TopStackButtons>
        get() {
            val listed = topStackOrder.filterIsInstance<TopStackButtons.Custom>().map { it.id }.toSet()
            val missing = topStackCustomActionButtons
                .map { it.asPlayerCustomStackButton().id }
                .filter { it !in listed }
                .distinct()
                .map { TopStackButtons.Custom(it) }
            return topStackOrder + missing
        }

    /** A button of the header stack: one of the player's own or a custom action button by id. */
    @Keep
    sealed class TopStackButtons : BlazeParcelable {
        @Parcelize
        data object Exit : TopStackButtons()

        @Parcelize
        data object Mute : TopStackButtons()

        @Parcelize
        data object Share : TopStackButtons()

        @Parcelize
        data object Captions : TopStackButtons()

        @Parcelize
        data class Custom(private val customButtonId: String) : TopStackButtons(), IPlayerCustomStackButton {
            override fun getId(): String = customButtonId
        }
    }
}
