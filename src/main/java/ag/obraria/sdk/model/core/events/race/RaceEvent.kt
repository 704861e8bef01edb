/*
 * Models one motorsport race feed event as a flat record: it holds a RaceEventType, many nullable
 * fields and three lists that are never null but may be empty. It extends ObrariaModel and
 * implements Trackable by supplying a tracking key and a value check. uniqueEventIdentifier is
 * computed once, at construction, by Long addition. For example, id 10, createdTime 5 and a type
 * hash of 3 give 18. A null createdTime counts as 0, and a sum past the Long range wraps around.
 */
package ag.obraria.sdk.model.core.events.race

import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.model.core.ObrariaModel
import ag.obraria.sdk.model.core.WeatherData
import ag.obraria.sdk.model.sports.motorsport.RaceDriver
import ag.obraria.sdk.model.sports.motorsport.RaceLeaderboardItem

/**
 * id is final, so subclasses cannot change the value that trackingKey and uniqueEventIdentifier
 * are built from.
 */
open class RaceEvent(
    final override val id: Long,
    val type: RaceEventType,
    val createdTime: Long?,
    val stageId: Long?,
    val leaderboard: List<RaceLeaderboardItem>,
    val isPartialUpdate: Boolean?,
    val idealLapTime: String?,
    val cutOffTime: String?,
    val cutOffPercentage: Int?,
    val numEntriesQ1: Int?,
    val numEntriesQ2: Int?,
    val numEntriesQ3: Int?,
    val qualifyingSessionPart: Int?,
    val driverId: Long?,
    val intervalToPositionAhead: String?,
    val gapToLeader: String?,
    val raceTime: String?,
    val timeDiffToFastestQ1: String?,
    val timeDiffToFastestQ2: String?,
    val timeDiffToFastestQ3: String?,
    val timeDiffToPositionAheadQ1: String?,
    val timeDiffToPositionAheadQ2: String?,
    val timeDiffToPositionAheadQ3: String?,
    val knockOutDuringQualifying: Boolean?,
    val cutOffDuringQualifying: Boolean?,
    val position: Int?,
    val newUnofficialPosition: Int?,
    val driverInfo: RaceDriver?,
    val overtakeState: OvertakeState?,
    val catchingState: CatchingState?,
    val driverStatus: DriverStatus?,
    val stints: List<Stint>,
    val lapNumber: Int?,
    val lapsTotal: Int?,
    val lapsRemaining: Int?,
    val pitEntryToExitDuration: Double?,
    val currentRaceLapOrSession: Int?,
    val speed: DriverSpeed?,
    val sector: DriverSectorData?,
    val stageStatus: RaceStageStatus?,
    val trackStatus: TrackStatus?,
    val trackStatusMessage: String?,
    val raceControlEventMessage: String?,
    val raceControlEventTlaEnriched: String?,
    val raceControlEventNameEnriched: String?,
    val weather: WeatherData?,
    val timeRemaining: Long?,
    val localTimeOfDay: Long?,
    val preparedQualifyingPart: String?,
    val drsDrivers: List<DriverDRSData>,
    val drsCarDataActive: Boolean?,
    val fastestLapTime: String?,
    val fastestSpeedAchieved: DriverSpeed?,
    val fastestSectorTimeAchieved: DriverSectorData?,
    val overtakingDriver: DriverPosition?,
    val overtakenDrivers: List<DriverPosition>,
    val reason: String?
) : ObrariaModel(), Trackable {
    /**
     * Identifier distinguishing this event from other events, combined from its id, creation time and type.
     */
    val uniqueEventIdentifier = id + (createdTime ?: 0L) + type.hashCode()

    // Joins id, the enum constant's name and stageId with pipes, and a null stageId prints as
    // null. For example, id 7, RACE_CONTROL and no stage give 7|RACE_CONTROL|null.
    override val trackingKey: String
        get() = "$id|$type|$stageId"

    // Counts any RaceEvent as equal in value, whatever its fields hold. Null or any other
    // Trackable type gives false.
    override fun valuesEqual(trackable: Trackable?): Boolean {
        trackable ?: return false
        return trackable is RaceEvent
    }
}
