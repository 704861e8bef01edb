package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/** The status indicator's look for each stream state of a video: upcoming, live and ended. */
@Keep
@Parcelize
data class BlazeVideosPlayerStatusIndicatorStreamStatesStyle(
    var upcomingStreamState: BlazeVideosPlayerStatusIndicatorStateStyle,
    var liveStreamState: BlazeVideosPlayerStatusIndicatorStateStyle,
    var endedStreamState: BlazeVideosPlayerStatusIndicatorStateStyle,
) : BlazeParcelable
