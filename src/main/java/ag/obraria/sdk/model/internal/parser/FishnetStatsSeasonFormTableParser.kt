/*
 * Converts the season form table feed into FormTable rows, one per team in the first document.
 * Each raw field goes through its own make. Numeric columns become maps from FormTableStatType to
 * Int, and the form column becomes lists of Form per split. The next opponent becomes a
 * single-entry map from team to date.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.core.Form
import ag.obraria.sdk.model.core.FormTable
import ag.obraria.sdk.model.core.FormTableStatType
import ag.obraria.sdk.model.core.FormType
import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonFormTable

/**
 * doc.first() throws if the feed has no documents. A null teams list gives a null result rather
 * than an empty list.
 */
internal fun FishnetStatsSeasonFormTable.make(): List<FormTable>? {
    return doc.first().data.teams?.map {
        // nextOpponentTeamAndDate is null when there is no opponent team. The date falls back to
        // -1L when uts is missing.
        FormTable(
            team = it.team?.let { tt -> tt.make() },
            position = it.position?.let { t -> t.make() },
            played = it.played?.let { t -> t.make() },
            win = it.win?.let { t -> t.make() },
            draw = it.draw?.let { t -> t.make() },
            loss = it.loss?.let { t -> t.make() },
            goalsFor = it.goalsfor?.let { t -> t.make() },
            goalsAgainst = it.goalsagainst?.let { t -> t.make() },
            goalsDifference = it.goaldifference?.let { t -> t.make() },
            points = it.points?.let { t -> t.make() },
            form = it.form?.let { t -> t.make() },
            nextOpponentTeamAndDate = it.nextOpponent?.team?.let { t -> t.make() }?.let { team ->
                mapOf(team to (it.nextOpponent?.date?.uts ?: -1L))
            }
        )
    }
}

internal fun FishnetStatsSeasonFormTable.Doc.Data.FishnetTeamForm.Form.HomeAway.make() = Form(
    type = FormType.getFrom(typeid),
    homeMatch = homematch,
    neutralGround = neutralground,
    contestId = matchid
)

/**
 * Only splits present in the feed get keys, so a form with just total and home yields a two-entry
 * map.
 */
internal fun FishnetStatsSeasonFormTable.Doc.Data.FishnetTeamForm.Form.make(): Map<FormTableStatType, List<Form>> {
    val values = mutableMapOf<FormTableStatType, List<Form>>()
    total?.let { values[FormTableStatType.TOTAL] = it.map { it.make() }.toList() }
    home?.let { values[FormTableStatType.HOME] = it.map { it.make() }.toList() }
    away?.let { values[FormTableStatType.AWAY] = it.map { it.make() }.toList() }
    return values
}

/**
 * Absent values leave their key out instead of storing zero, so callers must handle missing
 * splits.
 */
internal fun FishnetStatsSeasonFormTable.Doc.Data.FishnetTeamForm.FishnetHomeAwayValues.make(): Map<FormTableStatType, Int> {
    val data = mutableMapOf<FormTableStatType, Int>()
    total?.let { data[FormTableStatType.TOTAL] = it.toInt() }
    totalhome?.let { data[FormTableStatType.TOTAL_HOME] = it.toInt() }
    totalaway?.let { data[FormTableStatType.TOTAL_AWAY] = it.toInt() }
    home?.let { data[FormTableStatType.HOME] = it.toInt() }
    away?.let { data[FormTableStatType.AWAY] = it.toInt() }
    return data
}
