/*
 * Converts feed stage events into motorsport RaceStage and cycling CyclingStageDiscipline models,
 * and converts stage tours into core Season models. RaceStage builds its laps by calling make
 * again on each sub-stage. The cycling variant gets its season from makeStageSeason or from a
 * season the caller passes in. In both builders the start time falls back to _dt when startdate is
 * absent.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.Sport
import ag.obraria.sdk.model.internal.FishnetStageSeason
import ag.obraria.sdk.model.internal.FishnetStageTour
import ag.obraria.sdk.model.internal.feed.FishnetStageEvent
import ag.obraria.sdk.model.sports.cycling.CyclingStageDiscipline
import ag.obraria.sdk.model.sports.motorsport.RaceStage
import ag.obraria.sdk.model.sports.motorsport.RaceType

/**
 * Parent and season are always set to null here, and so is every lap built by the recursive call.
 */
fun FishnetStageEvent.make(): RaceStage {
    return RaceStage(
        sport = this.sport?.make(),
        id = this._id,
        sportEventStatusId = this.seasonstageid,
        name = this.name,
        type = RaceType.getFrom(this.type),
        status = this.status_specific?.makeMotorsport(),
        abbreviation = this.abbr,
        start = (this.startdate ?: this._dt)?.utcLong(),
        end = this.enddate?.utcLong(),
        winner = this.winner?.make(),
        greenWinner = this.team_winner?.make(),
        podium = this.podium?.map { it.make() },
        // Sub-stages come from the stage map, otherwise from the child list
        laps = this.stages?.values?.map { it.make() } ?: this.children?.map { it.make() },
        raceParticipants = this.competitors?.map { it.make() },
        parent = null,
        season = null,
    )
}

/**
 * The event's own parent tour comes first, and the season argument is used only when the event has
 * no parent.
 */
fun FishnetStageEvent.makeCyclingStageDiscipline(season: FishnetStageSeason? = null): CyclingStageDiscipline {
    return CyclingStageDiscipline(
        sport = this.sport?.make(),
        id = this._id,
        name = this.name,
        season = this.parent?.makeStageSeason() ?: season?.make(),
        status = this.status?.makeCyclingStatus(),
        startDate = (this.startdate ?: this._dt)?.utcLong(),
        endDate = this.enddate?.utcLong()
    )
}

fun FishnetStageTour.makeStageSeason(): Season {
    // A missing sport or tour id becomes -1 (the sport then UNKNOWN) and a missing name becomes
    // empty, so parsing never fails on them.
    val sportId = this.sport?._id ?: -1L
    val sport = if (this.sport == null) Sport(sportId, "", SportType.UNKNOWN, false) else FishnetSportId.makeFromId(sportId)
    // Active is false when status is missing, because comparing the null-safe result with true
    // treats null as false.
    return Season(
        id = this._id ?: -1L,
        sport = sport,
        name = this.name ?: "",
        startDate = this.startdate?.utcLong(),
        endDate = this.enddate?.utcLong(),
        active = this.status?.isActive(sport) == true,
        stages = null,
        winner = null
    )
}
