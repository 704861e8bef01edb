/*
 * Carries a serialized stage-details payload; each section is optional and decodes to null when
 * absent.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class F1StageDetailsResponse(
    val stageInfo: StageDTO? = null,
    val stageSnapshot: StageSnapshotDTO? = null,
    val stageTimeline: StageTimelineResponse? = null,
    val carCoordinates: CarCoordinatesResponse? = null,
    val trackModelPointCloud: TrackCoordinatesResponse? = null,
    @Required
    val hash: Int? = 0,
)
