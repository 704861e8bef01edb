/*
 * Builds Season objects from three feed shapes and decides from a status whether a season is
 * active. FishnetSeason resolves its sport from its sport id and takes its active flag from
 * current. FishnetStageSeason and FishnetStageEvent derive the active flag and winner from a
 * Sport, so that sport must be known first. These two never set tournamentId, stages or abbr.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.ContestStatusType
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.Sport
import ag.obraria.sdk.model.core.Stage
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetStageSeason
import ag.obraria.sdk.model.internal.FishnetStatus
import ag.obraria.sdk.model.internal.feed.FishnetStageEvent
import ag.obraria.sdk.model.sports.cycling.CyclingStatusType
import ag.obraria.sdk.model.sports.motorsport.MotorsportStatusType

/**
 * Cycling and the six listed motorsport types count as active when their own status is STARTED or
 * RUNNING. Every other sport counts as active only when the generic status type is STARTED, so a
 * RUNNING-like state there gives false.
 */
internal fun FishnetStatus.isActive(sport: Sport): Boolean {
    return when (sport.type) {
        SportType.CYCLING -> {
            val state = this.makeCyclingStatus().type
            listOf(CyclingStatusType.STARTED, CyclingStatusType.RUNNING).contains(state)
        }
        SportType.FORMULA_ONE,
        SportType.NASCAR,
        SportType.RALLY,
        SportType.MOTO_GP,
        SportType.MOTO_2,
        SportType.MOTO_3 -> {
            val state = this.makeMotorsport().type
            listOf(MotorsportStatusType.STARTED, MotorsportStatusType.RUNNING).contains(state)
        }
        else -> {
            this.make().type == ContestStatusType.STARTED
        }
    }
}

/**
 * Stages passed in replace those from getTournaments, and stages is null when neither is present.
 * An unknown sport id makes makeFromId throw NotImplementedError. A null current gives false, and
 * winner is always null.
 */
internal fun FishnetSeason.make(loadStages: List<Stage>? = null): Season {
    return Season(
        id = this._id,
        sport = FishnetSportId.makeFromId(this._sid),
        tournamentId = this._utid,
        stages = loadStages ?: getTournaments()?.map { it.make() },
        name = this.name,
        abbr = this.abbr,
        startDate = this.start?.utcLong(),
        endDate = this.end?.utcLong(),
        active = this.current ?: false,
        winner = null
    )
}

internal fun FishnetStageSeason.make(): Season {
    val season = this
    // The sport is built before the Season because both the active check and the winner conversion
    // depend on its type.
    val sport = season.sport.make()
    return Season(
        id = season._id,
        sport = sport,
        tournamentId = null,
        stages = null,
        name = season.name,
        abbr = null,
        startDate = season.startdate?.utcLong(),
        endDate = season.enddate?.utcLong(),
        active = season.status?.isActive(sport) ?: false,
        winner = season.winner?.make(sport.type)
    )
}

/**
 * Maps the same way as FishnetStageSeason.make, except that the caller supplies the sport instead
 * of the event providing one.
 */
internal fun FishnetStageEvent.make(sport: Sport): Season {
    val season = this
    return Season(
        id = season._id,
        sport = sport,
        tournamentId = null,
        stages = null,
        name = season.name,
        abbr = null,
        startDate = season.startdate?.utcLong(),
        endDate = season.enddate?.utcLong(),
        active = season.status?.isActive(sport) ?: false,
        winner = season.winner?.make(sport.type)
    )
}
