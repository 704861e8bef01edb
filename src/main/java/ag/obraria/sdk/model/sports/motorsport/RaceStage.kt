package ag.obraria.sdk.model.sports.motorsport

import ag.obraria.sdk.model.core.ObrariaModel
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.Sport

/**
 * A motorsport stage (season, event, race, practice, qualifying or lap), with its timing, result
 * and sub-stages. Parent and season are set only where the feed gives them.
 */
data class RaceStage(
    val sport: Sport?,
    override val id: Long,
    val sportEventStatusId: Long?,
    val name: String,
    val type: RaceType?,
    val status: RaceStatus?,
    val abbreviation: String?,
    val start: Long?,
    val end: Long?,
    val winner: MotorSportCompetitor?,
    val greenWinner: MotorSportCompetitor?,
    val podium: List<MotorSportCompetitor>?,
    val laps: List<RaceStage>?,
    val raceParticipants: List<MotorSportCompetitor>?,
    val parent: RaceStage?,
    val season: Season?
) : ObrariaModel()
