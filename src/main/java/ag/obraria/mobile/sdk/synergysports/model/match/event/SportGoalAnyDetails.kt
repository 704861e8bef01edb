/*
 * Carries attack type, goalkeeper, shot measurements and failure reason as a kotlinx-serializable
 * EventMarker.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing any key still decodes: enums fall back to
 * UNKNOWN, the rest to null.
 */
@Serializable
public data class SportGoalAnyDetails(
    val attackType: AttackType = AttackType.UNKNOWN,
    val goalKeeperId: String? = null,
    val emptyNet: Boolean? = null,
    val failureReason: FailedGoalReason = FailedGoalReason.UNKNOWN,
    val hitY: Double? = null,
    val hitZ: Double? = null,
    val distance: Double? = null,
    val speedBall: Double? = null,
    val location: LocationType = LocationType.UNKNOWN,
) : EventMarker
