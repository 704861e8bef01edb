/*
 * Converts Datacore competition, season and round records into the SDK's Competition, Season and
 * Round models. Short names, abbreviations and round names prefer the local field and fall back to
 * the Latin one. Images go through toImageModel.
 */
package obraria.mobile.sdk.synergysports.mapping

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreCompetition
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreRound
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeason
import obraria.mobile.sdk.synergysports.model.common.StandingsRule
import obraria.mobile.sdk.synergysports.model.competition.Competition
import obraria.mobile.sdk.synergysports.model.competition.Round
import obraria.mobile.sdk.synergysports.model.competition.Season

/** Maps Datacore competitions, seasons and rounds to the public models. */
internal object SeasonMapper {

    /**
     * The name is the local one only, with no Latin fallback.
     */
    fun toCompetition(competition: DatacoreCompetition) = Competition(
        id = competition.competitionId,
        name = competition.nameLocal,
        abbreviation = competition.abbreviationLocal ?: competition.abbreviationLatin,
        ageGroup = competition.ageGroup,
        images = competition.images.map { it.toImageModel() },
    )

    /**
     * Each promotion or relegation rule becomes a StandingsRule of its type, position and value,
     * kept in the feed's order.
     */
    fun toSeason(season: DatacoreSeason) = Season(
        id = season.seasonId,
        name = season.nameLocal,
        nameShort = season.nameShortLocal ?: season.nameShortLatin,
        competitionId = season.competitionId,
        startDate = season.startDate,
        endDate = season.endDate,
        status = season.status,
        ageGroup = season.ageGroup,
        images = season.images.map { it.toImageModel() },
        standingsRules = season.promotionRelegationRules.map { StandingsRule(it.ruleType, it.position, it.value) },
    )

    /**
     * The round's code becomes its id; the number and sort order are copied as given.
     */
    fun toRound(round: DatacoreRound) = Round(
        id = round.roundCode,
        name = round.nameLocal ?: round.nameLatin,
        number = round.roundNumber,
        sortOrder = round.roundOrder,
    )
}
