package com.ixsafen.blazesdk.style.players.stories

import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Style of the stories player a widget opens: progress bar, chips and call-to-action button.
 * A part left null is drawn with the player's own defaults.
 */
@Parcelize
data class BlazeStoryPlayerStyle(
    var progressBar: BlazeStoryPlayerProgressBarStyle? = null,
    var chips: BlazeStoryPlayerChipsStyle? = null,
    var cta: BlazeStoryPlayerCtaStyle? = null,
) : BlazeParcelable
