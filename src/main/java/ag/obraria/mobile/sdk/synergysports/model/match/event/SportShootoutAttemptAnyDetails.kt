package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

/**
 * Additional information about a shootout attempt within the context of a sport match.
 *
 * @property goalKeeperId          ID of the goal keeper involved in the attempt.
 */
@Serializable
public data class SportShootoutAttemptAnyDetails(
    public val goalKeeperId: String? = null,
) : EventMarker
