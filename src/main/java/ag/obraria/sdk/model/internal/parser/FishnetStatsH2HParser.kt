/*
 * Turns a decoded head-to-head feed document into a TeamsHead2Head model. make picks the two teams
 * from the upcoming match and converts the past meetings. It reads each team's entry in
 * versusmatchstats through getVersusStats and getHighestWinStats. getHighestWinStats passes the
 * home, away and total parts of the highest win to generateStats, which needs a sport type taken
 * from the first past meeting.
 */
package ag.obraria.sdk.model.internal.parser

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.TeamsHead2Head
import ag.obraria.sdk.model.core.VersusStatsExtended
import ag.obraria.sdk.model.core.VersusStatsItem
import ag.obraria.sdk.model.internal.feed.FishnetStatsH2HVersus
import ag.obraria.sdk.model.internal.mapping.PeriodMapping
import ag.obraria.sdk.model.statistics.H2HStatType
import ag.obraria.sdk.utils.Serializer

import kotlinx.serialization.json.JsonObject

/**
 * Missing home or away values become -1f and total is always null. The period is mapped only when
 * both period and sport type exist. matchuts is scaled by 1000, so 5 becomes 5000.
 */
internal fun FishnetStatsH2HVersus.Doc.Data.ExtendedStatItemObj.generateStats(type: SportType?): VersusStatsItem {
    return VersusStatsItem(
        type = H2HStatType.HIGHEST_WIN,
        home = home?.toFloat() ?: -1f,
        away = away?.toFloat() ?: -1f,
        total = null,
        period = period?.let { type?.let { sportType -> PeriodMapping[it, sportType] } },
        winner = winner,
        goalDifference = goaldiff,
        matchId = matchid,
        matchDate = matchuts?.times(1000)
    )
}

internal fun FishnetStatsH2HVersus.Doc.Data.getHighestWinStats(
    teamId: Long,
    sportId: Long?
): VersusStatsExtended? {
    versusmatchstats.keys.filter { it == teamId }.forEach { s ->
        (versusmatchstats[s] as? JsonObject)?.let { teamH2H ->
            teamH2H.keys.forEach {
                // forEach is inline, so this return ends the whole function at the first
                // highest-win key. If no team entry or key matches, the function returns null at
                // the end.
                if (it == H2HStatType.HIGHEST_WIN.systemName) {
                    val sportType = sportId?.let { id -> FishnetSportId.getFromId(id).sportType }
                    // A null element still yields a VersusStatsExtended with null home, away and
                    // total. A malformed element makes the decoder throw, and nothing here catches
                    // it.
                    teamH2H[it]?.let { element ->
                        Serializer.json.decodeFromJsonElement(
                            FishnetStatsH2HVersus.Doc.Data.ExtendedStatItem.serializer(),
                            element
                        )
                    }.let { obj ->
                        return VersusStatsExtended(
                            H2HStatType.HIGHEST_WIN,
                            obj?.home?.generateStats(sportType),
                            obj?.away?.generateStats(sportType),
                            obj?.total?.generateStats(sportType)
                        )
                    }
                }
            }
        }
    }
    return null
}

/**
 * Keys that getFromString maps to UNKNOWN are dropped. The match-specific fields stay null because
 * StatItem carries only home, away and total.
 */
internal fun FishnetStatsH2HVersus.Doc.Data.getVersusStats(teamId: Long): List<VersusStatsItem> {
    val list = mutableListOf<VersusStatsItem>()
    versusmatchstats.keys.filter { it == teamId }.forEach { s ->
        (versusmatchstats[s] as? JsonObject)?.let { teamH2H ->
            teamH2H.keys.filter { it != H2HStatType.HIGHEST_WIN.systemName }.forEach {
                H2HStatType.getFromString(it).takeIf { it != H2HStatType.UNKNOWN }?.let { stType ->
                    teamH2H[it]?.let { element ->
                        Serializer.json.decodeFromJsonElement(FishnetStatsH2HVersus.Doc.Data.StatItem.serializer(), element)
                    }?.let { fishnetStatItem ->
                        list.add(
                            VersusStatsItem(
                                type = stType,
                                home = fishnetStatItem.home,
                                away = fishnetStatItem.away,
                                total = fishnetStatItem.total,
                                period = null,
                                winner = null,
                                goalDifference = null,
                                matchId = null,
                                matchDate = null
                            )
                        )
                    }
                }
            }
        }
    }
    return list.toList()
}

internal fun FishnetStatsH2HVersus.Doc.Data.make(sdk: SRSDK, teamId1: Long, teamId2: Long): TeamsHead2Head {
    val homeTeam = match?.teams?.home?.let { it.make() }
    val awayTeam = match?.teams?.away?.let { it.make() }
    val teams = listOf(homeTeam, awayTeam)
    // find returns null when an id matches neither side. With no next match, both teams are null.
    val team1 = teams.find { it?.id == teamId1 }
    val team2 = teams.find { it?.id == teamId2 }
    // Live games are removed after conversion. With no past meetings the sport id is null, so
    // highest-win periods stay unmapped.
    return TeamsHead2Head(
        team1 = team1,
        team2 = team2,
        nextMatch = match?.make(sdk),
        lastMatches = lastmatchesbetweenteams?.mapNotNull { javaLastMatch ->
            javaLastMatch.make(team1, team2)
        }?.filterNot { it.isLive },
        team1VersusStatistics = getVersusStats(teamId1),
        team2VersusStatistics = getVersusStats(teamId2),
        team1HighestWinStatistics = getHighestWinStats(
            teamId1, lastmatchesbetweenteams?.firstOrNull()?.tournament?._sid
        ),
        team2HighestWinStatistics = getHighestWinStats(
            teamId2, lastmatchesbetweenteams?.firstOrNull()?.tournament?._sid
        )
    )
}
