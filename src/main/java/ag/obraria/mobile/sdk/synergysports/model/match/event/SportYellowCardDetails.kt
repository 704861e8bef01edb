package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

/**
 * @property bench Indicates whether the booking was received from the bench.
 * @property coach Indicates whether the booking was received by a coach. If false, a player received the card
 * @property possible Indicates whether a yellow card was possible.
 */
@Serializable
data class SportYellowCardDetails(
    val bench: Boolean? = null,
    val coach: Boolean? = null,
    val possible: Boolean? = null,
) : EventMarker
