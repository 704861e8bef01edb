package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.core.details.Details

/**
 * Match-centre details of one contest: the contest itself plus venue, stage, category, season,
 * officials, managers, jerseys and conditions. Everything but the contest may be absent.
 */
open class ContestInfo(
    open val contest: Contest,
    open val stadium: Stadium? = null,
    open val stage: Stage? = null,
    open val category: SportCategory? = null,
    open val season: Season? = null,
    open val referees: List<Referee>? = null,
    open val homeManager: Manager? = null,
    open val awayManager: Manager? = null,
    open val lineups: MatchJerseys? = null,
    open val weather: Weather? = null,
    open val pitchCondition: PitchCondition? = null,
    open val homeGroundOfficials: List<Person>? = null,
    open val awayGroundOfficials: List<Person>? = null,
    open val foreignGroundOfficials: List<Person>? = null
)
