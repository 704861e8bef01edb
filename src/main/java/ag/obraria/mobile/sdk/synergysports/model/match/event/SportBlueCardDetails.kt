/*
 * Blue-card event details with two nullable flags; each flag is null when it is absent from the
 * decoded input.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

@Serializable
public data class SportBlueCardDetails(
    val bench: Boolean? = null,
    val coach: Boolean? = null,
) : EventMarker
