/*
 * Turns the Fishnet tennis feed records into the SDK's tennis models: rankings, surface rankings,
 * per-year surface stats and single rank entries. Two lookup lists map Fishnet numeric ids to
 * ground and ranking enums in both directions. The surface parsers share one pattern: each present
 * surface block becomes a list of `Statistics` tied to the team id, and absent blocks are skipped.
 * `addPoint` separately computes a player's next point value in a game.
 */
package ag.obraria.sdk.model.internal.parser

import java.util.Locale
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.internal.GroundStats
import ag.obraria.sdk.model.internal.HighestRanking
import ag.obraria.sdk.model.internal.Ranking
import ag.obraria.sdk.model.internal.feed.FishnetTennisRanking
import ag.obraria.sdk.model.internal.feed.FishnetTennisSurfaceRanking
import ag.obraria.sdk.model.internal.feed.FishnetTennisTeamSurfaceStats
import ag.obraria.sdk.model.sports.tennis.TennisGround
import ag.obraria.sdk.model.sports.tennis.TennisMatch
import ag.obraria.sdk.model.sports.tennis.TennisRank
import ag.obraria.sdk.model.sports.tennis.TennisRankingType
import ag.obraria.sdk.model.sports.tennis.TennisStageType
import ag.obraria.sdk.model.sports.tennis.TennisSurfaceStats
import ag.obraria.sdk.model.sports.tennis.TennisTeamRank
import ag.obraria.sdk.model.sports.tennis.TennisTeamSurfaceRank
import ag.obraria.sdk.model.sports.tennis.TennisTeamSurfaceStats
import ag.obraria.sdk.model.statistics.VenueType
import ag.obraria.sdk.model.statistics.StatType
import ag.obraria.sdk.model.statistics.Statistics
import ag.obraria.sdk.model.statistics.StatisticsValue

private val groundMapping = listOf(
    Pair(0L, TennisGround.ALL),
    Pair(1L, TennisGround.CLAY),
    Pair(2L, TennisGround.HARDCOURT),
    Pair(3L, TennisGround.INDOOR),
    Pair(4L, TennisGround.GRASS)
)

private val rankingMapping = listOf(
    Pair(1L, TennisRankingType.SINGLES),
    Pair(2L, TennisRankingType.DOUBLES),
    Pair(3L, TennisRankingType.DOUBLES_TEAM),
    Pair(4L, TennisRankingType.SINGLES_RACE),
    Pair(5L, TennisRankingType.DOUBLES_RACE)
)

/**
 * When `scored` is true the result is a plain increment with null counted as 0, so null gives 1.
 * Otherwise points step 0→15→30→40; at 40 the result depends on the opponent: 40 gives 50, 50
 * gives 40, and anything else gives 1000, as does 50 itself. For example, points 40 and opponent
 * 30 give 1000. Any other value, null included, gives 0.
 */
internal fun TennisMatch.addPoint(points: Int?, opponentPoints: Int?, scored: Boolean?): Int {
    if (scored == true) {
        return (points ?: 0) + 1
    } else {
        return when (points) {
            0 -> 15
            15 -> 30
            30 -> 40
            40 -> when (opponentPoints) {
                40 -> 50
                50 -> 40
                else -> 1000
            }
            50 -> 1000
            else -> 0
        }
    }
}

/**
 * Reverse lookup in `groundMapping`; the `!!` throws for any ground that has no pair there.
 */
internal fun TennisGround.getFishnetId() = groundMapping.firstOrNull { it.second == this }!!.first

/**
 * Returns null both for a null id and for an id with no pair, so callers cannot tell those two
 * cases apart.
 */
internal fun getGroundType(fishnetId: Long?): TennisGround? {
    return groundMapping.firstOrNull { fishnetId != null && it.first == fishnetId }?.second
}

/**
 * An entry is dropped when its team is null or `makeTennis()` returns null; ranking and points
 * pass through unchanged.
 */
internal fun FishnetTennisRanking.Doc.Data.make() : List<TennisTeamRank> =
    this.teams.mapNotNull { TennisTeamRank(it.ranking, it.points, it.team?.makeTennis() ?: return@mapNotNull null) }

/**
 * Matching ignores case, and `Locale.ROOT` keeps the lowercasing independent of the device locale.
 * Null input or an unknown word gives null.
 */
fun String?.toTennisTournamentType(): TennisStageType? {
    return when (this?.lowercase(Locale.ROOT)) {
        "singles" -> TennisStageType.SINGLES
        "doubles" -> TennisStageType.DOUBLES
        "mixed" -> TennisStageType.MIXED
        else -> null
    }
}

/**
 * Like the ground lookup, the `!!` throws for any ranking type that has no pair in
 * `rankingMapping`.
 */
fun TennisRankingType.getFishnetId() = rankingMapping.firstOrNull { it.second == this }!!.first

/**
 * Players without `groundstats` are skipped. The built team's id keys the statistics, so the stats
 * follow the team object rather than the raw feed id.
 */
internal fun FishnetTennisSurfaceRanking.Doc.Data.make() =
    this.players.mapNotNull { team ->
        team.groundstats?.let { groundstats ->
            team.makeTennis().let {
                // A missing rank becomes 0, and an unknown ground id leaves the ground null.
                TennisTeamSurfaceRank(groundstats.ranking ?: 0,
                    it,
                    getGroundType(groundstats.groundid),
                    groundstats.make(it.id))
            }
        }
    }

/**
 * Builds the match statistics of a team on the ground given by these stats.
 */
fun GroundStats.make(teamId: Long) : List<Statistics> = listOf(
    Statistics("total", StatisticsValue.makeFrom(total ?: 0), StatType.NUMBER_OF_PLAYED_MATCHES, null, teamId, teamId, null, null, this.groundid, VenueType.NONE, null),
    Statistics("matcheswon", StatisticsValue.makeFrom(matcheswon ?: 0), StatType.MATCHES_WON, null, teamId, teamId, null, null, this.groundid, VenueType.NONE, null),
    Statistics("matcheslost", StatisticsValue.makeFrom(matcheslost ?: 0), StatType.MATCHES_LOST, null, teamId, teamId, null, null, this.groundid, VenueType.NONE, null),
    Statistics("matcheswon_percent", StatisticsValue.makeFrom(matcheswon_percent ?: 0), StatType.MATCHES_WON_PERCENT, null, teamId, teamId, null, null, this.groundid, VenueType.NONE, null),
    Statistics("matcheslost_percent", StatisticsValue.makeFrom(matcheslost_percent ?: 0), StatType.MATCHES_LOST_PERCENT, null, teamId, teamId, null, null, this.groundid, VenueType.NONE, null)
)

/**
 * Singles, doubles and mixed are each parsed independently; a missing map yields an empty list,
 * not null.
 */
fun FishnetTennisTeamSurfaceStats.Doc.Data.make(teamId: Long): TennisTeamSurfaceStats {
    return TennisTeamSurfaceStats(
        makeSurfaceStats(getSingles(), teamId),
        makeSurfaceStats(getDoubles(), teamId),
        makeSurfaceStats(getMixed(), teamId))
}

/**
 * Parses surface stats data.
 *
 * For each year in [year] we create TennisSurfaceStats objects for each ground type.
 */
private fun makeSurfaceStats(year: Map<Int, FishnetTennisTeamSurfaceStats.Doc.Data.SurfaceStatsYear>?, teamId: Long) : List<TennisSurfaceStats> {
    // Each year entry yields up to six surface entries sharing that year's ranking; absent
    // surfaces become null here and are removed by `filterNotNull`.
    return year?.flatMap {
        val all = it.value.all
        val allSurface = if (all != null) TennisSurfaceStats(it.key, it.value.ranking, TennisGround.ALL, all.make(teamId)) else null

        val clay = it.value.clay
        val claySurface = if (clay != null) TennisSurfaceStats(it.key, it.value.ranking, TennisGround.CLAY, clay.make(teamId)) else null

        val hardcourt = it.value.hardcourt
        val hardcourtSurface = if (hardcourt != null) TennisSurfaceStats(it.key, it.value.ranking, TennisGround.HARDCOURT, hardcourt.make(teamId)) else null

        val indoor = it.value.indoor
        val indoorSurface = if (indoor != null) TennisSurfaceStats(it.key, it.value.ranking, TennisGround.INDOOR, indoor.make(teamId)) else null

        val grass = it.value.grass
        val grassSurface = if (grass != null) TennisSurfaceStats(it.key, it.value.ranking, TennisGround.GRASS, grass.make(teamId)) else null

        val none = it.value.none
        // The `none` block is kept but gets a null ground, unlike the five named surfaces.
        val noneSurface = if (none != null) TennisSurfaceStats(it.key, it.value.ranking, null, none.make(teamId)) else null

        listOf(allSurface, claySurface, hardcourtSurface, indoorSurface, grassSurface, noneSurface)
    }?.filterNotNull() ?: emptyList()
}

/**
 * Only wins and losses are produced, and the ground field is null, unlike `GroundStats.make`,
 * which passes its ground id along.
 */
fun FishnetTennisTeamSurfaceStats.Doc.Data.SurfaceStatsYear.SurfaceStats.make(teamId: Long) : List<Statistics> = listOf(
    Statistics("wins", StatisticsValue.makeFrom(wins), StatType.MATCHES_WON, null, teamId, teamId, null, null, null, VenueType.NONE, null),
    Statistics("losses", StatisticsValue.makeFrom(losses), StatType.MATCHES_LOST, null, teamId, teamId, null, null, null, VenueType.NONE, null)
)

/**
 * The gender string is converted through `Gender.getFromString`; no date is set.
 */
internal fun Ranking.make() = TennisRank(teamid, Gender.getFromString(gender), ranking, points, null)
/**
 * Only the rank value and its date are kept; team, gender and points are null.
 */
internal fun HighestRanking.Ranking.make() : TennisRank = TennisRank(null, null, ranking, null, date)
