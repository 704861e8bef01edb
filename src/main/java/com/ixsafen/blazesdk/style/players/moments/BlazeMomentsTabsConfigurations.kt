package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Defines the behavior related to the Moments multi-tab feature.
 */
@Parcelize
@Keep
data class BlazeMomentsTabsConfigurations internal constructor(
    /**
     * Defines the margin from the top edge of the screen to the Moments tab navigation controls
     * (e.g., the list of tabs and the close button).
     */
    var headerButtonsTopMargin: BlazeDp,

    /**
     * Only SDK instances are allowed to set this property.
     */
    internal var isActive: Boolean,
) : BlazeParcelable
