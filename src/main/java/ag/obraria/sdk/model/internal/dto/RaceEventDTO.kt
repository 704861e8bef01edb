/*
 * Holds one race event as received from or sent to a serialized payload, decoded and encoded with
 * kotlinx.serialization. Only id has no default, so decoding needs it. Every other field except
 * hash is nullable and defaults to null, so a payload that omits it still decodes. Nested event
 * data is kept in other DTO types, such as the leaderboard entries, driver data, stints, speed,
 * sector, weather and DRS drivers.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class RaceEventDTO(
    val id: Long,
    val eventType: String? = null,
    val stageId: Long? = null,
    val createdTime: Long? = null,
    val leaderboard: List<LeaderboardItemDTO>? = null,
    val isPartialUpdate: Boolean? = null,
    val idealLapTime: String? = null,
    val cutOffTime: String? = null,
    val cutOffPercentage: Int? = null,
    val numEntriesQ1: Int? = null,
    val numEntriesQ2: Int? = null,
    val numEntriesQ3: Int? = null,
    val qualifyingSessionPart: Int? = null,
    val driverId: Long? = null,
    val intervalToPositionAhead: String? = null,
    val gapToLeader: String? = null,
    val raceTime: String? = null,
    val timeDiffToFastestQ1: String? = null,
    val timeDiffToFastestQ2: String? = null,
    val timeDiffToFastestQ3: String? = null,
    val timeDiffToPositionAheadQ1: String? = null,
    val timeDiffToPositionAheadQ2: String? = null,
    val timeDiffToPositionAheadQ3: String? = null,
    val knockOutDuringQualifying: Boolean? = null,
    val cutOffDuringQualifying: Boolean? = null,
    val position: Int? = null,
    val newUnofficialPosition: Int? = null,
    val driverInfo: DriverDataDTO? = null,
    val overtakeState: String? = null,
    val catchingState: String? = null,
    val driverStatus: DriverStatusDTO? = null,
    val stints: List<StintDTO>? = null,
    val lapNumber: Int? = null,
    val lapsTotal: Int? = null,
    val lapsRemaining: Int? = null,
    val pitEntryToExitDuration: Double? = null,
    val currentRaceLapOrSession: Int? = null,
    val speed: SpeedDTO? = null,
    val sector: SectorDTO? = null,
    val stageStatus: String? = null,
    val trackStatus: String? = null,
    val trackStatusMessage: String? = null,
    val raceControlEvent: String? = null,
    val raceControlEventTlaEnriched: String? = null,
    val raceControlEventNameEnriched: String? = null,
    val weather: WeatherDTO? = null,
    val timeRemaining: Long? = null,
    val localTimeOfDay: Long? = null,
    val preparedQualifyingPart: String? = null,
    val drsDrivers: List<DRSDriverDTO>? = null,
    val drsCarDataActive: Boolean? = null,
    val fastestLapTime: String? = null,
    val fastestSpeedAchieved: SpeedDTO? = null,
    val fastestSectorTimeAchieved: SectorDTO? = null,
    val overtakingDriver: DriverPositionDTO? = null,
    val overtakenDrivers: List<DriverPositionDTO>? = null,
    val reason: String? = null,
    // Must be present in the serialized form and is always written
    @Required
    val hash: Int? = 0,
)
