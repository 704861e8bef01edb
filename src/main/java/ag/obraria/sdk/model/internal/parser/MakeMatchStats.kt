package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.statistics.MatchStatistics
import ag.obraria.sdk.model.statistics.Statistics

fun List<Statistics>.makeMatchStats(): MatchStatistics {
    fun List<Statistics>.byPeriod() =
        groupBy { it.period ?: 0 }.toMutableMap()
    fun List<Statistics>.byTeam() =
        groupBy { it.teamId!! }
    fun List<Statistics>.byPlayer() =
        groupBy { it.playerId!! }

    // The groups are disjoint (byTeam and byPlayer only see the groups whose ids are set). A stat
    // without teamId lands in others even when it has playerId. An
    // empty group becomes null, so its maps are null too.
    val players = filter { it.playerId != null && it.teamId != null }.ifEmpty { null }
    val teams = filter { it.playerId == null && it.teamId != null }.ifEmpty { null }
    val others = filter { it.teamId == null }.ifEmpty { null }
    val playersByPeriod = players?.byPeriod()
    val teamsByPeriod = teams?.byPeriod()
    val othersByPeriod = others?.byPeriod()
    // Period 0 (also used when the period is missing) is taken out of the per-period maps
    val othersPeriodZero = othersByPeriod?.remove(0)
    val teamsPeriodZero = teamsByPeriod?.remove(0)?.byTeam()
    val teamsPerPeriod = teamsByPeriod?.mapValues { (_, v) -> v.byTeam() }
    val playersPeriodZero = playersByPeriod?.remove(0)?.byTeam()?.mapValues { (_, v) -> v.byPlayer() }
    val playersPerPeriod = playersByPeriod?.mapValues { (_, v) -> v.byTeam().mapValues { it.value.byPlayer() } }

    return MatchStatistics(
        othersPeriodZero,
        othersByPeriod,
        teamsPeriodZero,
        teamsPerPeriod,
        playersPeriodZero,
        playersPerPeriod,
    )
}
