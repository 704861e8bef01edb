package com.ixsafen.blazesdk.style.players.stories

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlide
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Style of the first time slide shown in the stories player.
 *
 * @property show Whether the first time slide should be shown.
 * @property cta Style for the call to action button.
 * @property backgroundColorResId Background color resource ID for the first time slide.
 * @property mainTitle Style for the main title text.
 * @property subtitle Style for the subtitle text.
 * @property instructions Style for the instructions.
 */
@Keep
@Parcelize
data class BlazeStoryPlayerFirstTimeSlideStyle(
    var show: Boolean,
    override var cta: BlazeFirstTimeSlideCTAStyle,
    @ColorRes override var backgroundColorResId: Int,
    override var mainTitle: BlazeFirstTimeSlideTextStyle,
    override var subtitle: BlazeFirstTimeSlideTextStyle,
    override var instructions: BlazeStoryPlayerFirstTimeSlideInstructionsStyle,
) : BlazeParcelable,
    IPlayerFirstTimeSlide
