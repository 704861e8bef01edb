package com.ixsafen.blazesdk.style.widgets

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the visual states for a widget item's status indicator,
 * encompassing styles for different stream lifecycle stages.
 *
 * @property upcomingStreamState The style settings for the widget item's status indicator during the upcoming state.
 * @property liveStreamState The style settings for the widget item's status indicator during the live state.
 * @property endedStreamState The style settings for the widget item's status indicator during the ended state.
 */
@Keep
@Parcelize
public data class BlazeWidgetItemStatusIndicatorStreamStatesStyle(
    var upcomingStreamState: BlazeWidgetItemStatusIndicatorStateStyle,
    var liveStreamState: BlazeWidgetItemStatusIndicatorStateStyle,
    var endedStreamState: BlazeWidgetItemStatusIndicatorStateStyle,
) : BlazeParcelable
