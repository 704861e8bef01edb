/*
 * Serializable EventMarker payload carrying a single startPossession flag.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

/**
 * Without a default value, decoding fails unless startPossession is present.
 */
@Serializable
data class SportCoinTossWonDetails(
    val startPossession: Boolean,
): EventMarker
