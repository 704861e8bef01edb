/*
 * Groups a race's stage, current stage snapshot, basic events, track coordinates and vehicle
 * positions into one summary; every part is nullable, so any may be absent.
 */
package ag.obraria.sdk.model.sports.motorsport

import ag.obraria.sdk.model.core.Stage
import ag.obraria.sdk.model.core.events.race.DriversCoordinatePositionEvent
import ag.obraria.sdk.model.core.events.race.RaceEvent

data class RaceSummary(
    val stage: Stage?,
    val currentStageSnapshot: RaceStageSnapshot?,
    val basicEvents: List<RaceEvent>?,
    val trackModel: List<RaceTrackCoordinate>?,
    val vehicleCoordinatePositions: List<DriversCoordinatePositionEvent>?
)
