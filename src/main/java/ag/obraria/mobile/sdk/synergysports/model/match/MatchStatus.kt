/*
 * Match states with no per-member annotation, so the wire string is the constant itself, for
 * example IN_PROGRESS as "IN_PROGRESS".
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MatchStatus {
    ABANDONED,
    ABOUT_TO_START,
    BYE,
    CANCELLED,
    CONFIRMED,
    DRAFT,
    FINISHED,
    IF_NEEDED,
    IN_PROGRESS,
    ON_PITCH,
    PENDING,
    POSTPONED,
    SCHEDULED,
    WARM_UP,

    @SerialName("") UNKNOWN,
}
