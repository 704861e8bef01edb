package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

/**
 * Additional information about a shootout start within the context of a sport match.
 *
 * @property startPossession       Optional initial possession upon start of the shootout.
 */
@Serializable
public data class SportShootoutStartDetails(
    public val startPossession: Boolean? = null,
) : EventMarker
