/*
 * Describes a serializable stage snapshot: an id plus optional race-event slots and the id of the
 * last event it includes.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Absent event fields decode to null, so input may carry any subset of them, but decoding needs
 * both id and hash present.
 */
@Serializable
data class StageSnapshotDTO(
    val id: Long,
    val leaderboard: RaceEventDTO? = null,
    val stageStatus: RaceEventDTO? = null,
    val trackStatus: RaceEventDTO? = null,
    val lapCount: RaceEventDTO? = null,
    val weatherUpdate: RaceEventDTO? = null,
    val startingPosition: RaceEventDTO? = null,
    val betEvent: RaceEventDTO? = null,
    val feedQuality: RaceEventDTO? = null,
    val sessionTime: RaceEventDTO? = null,
    val lastEventIdInSnapshot: Long? = null,
    // Must be present in serialized input even though it has a default
    @Required
    val hash: Int? = 0,
)
