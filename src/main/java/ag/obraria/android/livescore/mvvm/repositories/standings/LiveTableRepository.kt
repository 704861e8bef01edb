package ag.obraria.android.livescore.mvvm.repositories.standings

import ag.obraria.android.livescore.mvvm.models.standings.HblTeam
import ag.obraria.android.livescore.mvvm.models.standings.RankingTableItem
import ag.obraria.android.livescore.mvvm.models.standings.TournamentStandings
import obraria.mobile.sdk.synergysports.model.common.ImageType
import obraria.mobile.sdk.synergysports.model.common.StandingsRule
import obraria.mobile.sdk.synergysports.model.common.StandingsRuleType
import obraria.mobile.sdk.synergysports.model.common.StandingsRuleValue
import obraria.mobile.sdk.synergysports.model.common.StatsValue
import obraria.mobile.sdk.synergysports.model.competitor.StandingsColumn
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import obraria.mobile.sdk.synergysports.model.competitor.StandingsRow
import obraria.mobile.sdk.synergysports.model.competitor.Team2

private fun getRankingTableItem(standingsRow: StandingsRow, standingsRules: List<StandingsRule>): RankingTableItem? {
    // Rows without OVERALL points yield null and are dropped by the caller.
    return standingsRow.pointsValue[StandingsPointsGroup.OVERALL]?.let {
        // Positive differences get a plus sign: "5" becomes "+5"; "0" and "-3" stay as they are; a
        // missing value gives "".
        val goalDifference = (it[StandingsColumn.POINT_DIFFERENCE]?.toString() ?: "").let { diff ->
            if (diff.isNotEmpty() && !diff.startsWith("-") && diff != "0") "+$diff" else diff
        }
        // The first rule with the same position applies; a null position also matches a rule whose
        // position is null.
        val rule = standingsRules.find { item -> item.positionValue == standingsRow.positionValue }
            ?.let { ruleItem -> ruleItem.typeValue to ruleItem.valueValue }
        RankingTableItem(
            team = standingsRow.teamValue.mapTeam(),
            position = standingsRow.positionValue?.toString() ?: "",
            point = getStandingsPoints(it),
            matches = it[StandingsColumn.PLAYED]?.toString() ?: "",
            goals = goalDifference,
            ruleType = rule?.first ?: StandingsRuleType.UNKNOWN,
            ruleValue = rule?.second ?: StandingsRuleValue.UNKNOWN
        )
    }
}

/**
 * Formats as "points:given", e.g. "24:10"; a missing side shows "0".
 */
private fun getStandingsPoints(standingsData: Map<StandingsColumn, StatsValue>): String {
    val points = standingsData[StandingsColumn.STANDING_POINTS]?.value ?: "0"
    val pointsAwarded = standingsData[StandingsColumn.STANDING_POINTS_GIVEN]?.value ?: "0"
    return "$points:$pointsAwarded"
}

private fun Team2?.mapTeam(): HblTeam? {
    return this?.let {
        HblTeam(
            teamId = it.teamId,
            name = it.teamName,
            logoUrl = it.imageList.firstOrNull { image -> image.imageTypeValue == ImageType.LOGO }?.urlValue ?: ""
        )
    }
}

/**
 * Null input gives null; rows with no usable entries give an empty list, otherwise a single table.
 */
fun List<StandingsRow>?.mapToTournamentStandings(standingsRules: List<StandingsRule>): List<TournamentStandings>? {
    if (this == null) return null
    val rankingTableItems = mapNotNull { getRankingTableItem(it, standingsRules) }
    return if (rankingTableItems.isEmpty()) {
        emptyList()
    } else {
        listOf(TournamentStandings(rankingTableItems = rankingTableItems))
    }
}
