/*
 * Carries one race stage's state as plain read-only data: leaderboard, starting positions,
 * qualifying entry counts and cut-off values, lap counts, track status, weather and the bet event
 * type and reason. No logic runs here beyond what a Kotlin data class generates: equality,
 * hashing, copy and destructuring over all twenty-five properties.
 */
package ag.obraria.sdk.model.sports.motorsport

import ag.obraria.sdk.model.core.WeatherData
import ag.obraria.sdk.model.core.events.race.RaceEventType
import ag.obraria.sdk.model.core.events.race.RaceStageStatus
import ag.obraria.sdk.model.core.events.race.TrackStatus

/**
 * Only stageId, isPartialLeaderboard, leaderboard, stageStatus and startingPositions are non-null,
 * so readers must handle every other property being absent.
 */
data class RaceStageSnapshot(
    val stageId: Long,
    val isPartialLeaderboard: Boolean,
    val leaderboard: List<RaceLeaderboardItem>,
    val idealLapTime: String?,
    val cutOffTime: String?,
    val cutOffPercentage: Int?,
    val numEntriesQ1: Int?,
    val numEntriesQ2: Int?,
    val numEntriesQ3: Int?,
    val qualifyingSessionPart: Int?,
    val stageStatus: RaceStageStatus,
    val currentRaceLapOrSession: Int?,
    val trackStatus: TrackStatus?,
    val trackStatusMessage: String?,
    val lapsCurrent: Int?,
    val lapsTotal: Int?,
    val lapsRemaining: Int?,
    val weatherUpdate: WeatherData?,
    val startingPositions: List<RaceLeaderboardItem>,
    val betEventType: RaceEventType?,
    val betEventReason: String?,
    val drsCarDataActive: Boolean?,
    val timeRemaining: Long?,
    val localTimeOfDay: Long?,
    val lastEventIdInSnapshot: Long?
)
