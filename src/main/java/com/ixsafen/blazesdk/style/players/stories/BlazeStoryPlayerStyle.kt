package com.ixsafen.blazesdk.style.players.stories

/**
 * Style of the stories player a widget opens: progress bar, chips and call-to-action button.
 * A part left null is drawn with the player's own defaults.
 */
data class BlazeStoryPlayerStyle(
    var progressBar: BlazeStoryPlayerProgressBarStyle? = null,
    var chips: BlazeStoryPlayerChipsStyle? = null,
    var cta: BlazeStoryPlayerCtaStyle? = null,
)
