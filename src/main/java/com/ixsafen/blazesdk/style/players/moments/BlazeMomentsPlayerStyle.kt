package com.ixsafen.blazesdk.style.players.moments

import android.graphics.Color
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Style of the moments player: background, heading and body texts, chips, CTA icon, buttons and
 * first-time slide. A part left null is drawn with the player's own defaults.
 */
@Keep
@Parcelize
data class BlazeMomentsPlayerStyle(
    var backgroundColor: Int = Color.BLACK,
    var headingText: BlazeMomentsPlayerHeadingTextStyle? = null,
    var bodyText: BlazeMomentsPlayerBodyTextStyle? = null,
    var chips: BlazeMomentsPlayerChipsStyle? = null,
    var ctaIcon: BlazeMomentsPlayerCtaIconStyle? = null,
    var buttons: BlazeMomentsPlayerButtonsStyle = BlazeMomentsPlayerButtonsStyle(),
    var firstTimeSlide: BlazeMomentsPlayerFirstTimeSlideStyle? = null,
) : BlazeParcelable
