package com.ixsafen.blazesdk.style.players.stories

import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Style of the stories player a widget opens: progress bar, chips, call-to-action button, header
 * buttons, title and last-update text, header gradient and first-time slide.
 * A part left null is drawn with the player's own defaults.
 */
@Parcelize
data class BlazeStoryPlayerStyle(
    var progressBar: BlazeStoryPlayerProgressBarStyle? = null,
    var chips: BlazeStoryPlayerChipsStyle? = null,
    var cta: BlazeStoryPlayerCtaStyle? = null,
    var buttons: BlazeStoryPlayerButtonsStyle = BlazeStoryPlayerButtonsStyle(),
    var title: BlazeStoryPlayerTitleTextStyle? = null,
    var lastUpdate: BlazeStoryPlayerLastUpdateTextStyle? = null,
    var headerGradient: BlazeStoryPlayerHeaderGradientStyle? = null,
    var firstTimeSlide: BlazeStoryPlayerFirstTimeSlideStyle? = null,
) : BlazeParcelable
