/*
 * Loads one player's profile and per-season statistics and turns them into display-ready strings.
 * PlayerDetailsRepository.getPlayerData requests the player's stats across seasons and the
 * tournament's teams at the same time, then finds the team whose roster contains the player. It
 * passes team, person, stats and the allowed competition ids to mapDataToPlayerDetailsData, which
 * copies profile fields with empty-string fallbacks. mapStatisticsWithFilerIds keeps only active
 * seasons in allowed competitions, newest first. mapStats then builds either a goalkeeper or a
 * field-player set of rows, each value formatted through getValue.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.PlayerDetailsData
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.navigation.GetHblNavigationUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import obraria.android.R
import ag.obraria.android.livescore.mvvm.models.PlayerDetailsSeasonStats
import ag.obraria.android.livescore.mvvm.models.PlayerStatsData
import ag.obraria.android.livescore.mvvm.models.mapAge
import ag.obraria.android.livescore.utils.getCountryNameFromCountryCode
import obraria.mobile.sdk.synergysports.model.common.ImageType
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.common.StatsValue
import obraria.mobile.sdk.synergysports.model.competition.SeasonStatus
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import obraria.mobile.sdk.synergysports.model.competitor.Person
import obraria.mobile.sdk.synergysports.model.competitor.SeasonPlayerStats
import obraria.mobile.sdk.synergysports.model.competitor.Team
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import org.joda.time.Duration
import kotlin.math.roundToInt

class PlayerDetailsRepository(private val synergyRepository: SynergyRepository,
    private val navigationUseCase: GetHblNavigationUseCase
) {
    /**
     * Both requests start before either is awaited. Teams are awaited first, then stats. Inside
     * coroutineScope, a failure in one async cancels the other and is rethrown to the caller. If
     * no team lists the player, team and person stay null, and mapping yields empty strings and
     * UNKNOWN position.
     */
    suspend fun getPlayerData(playerId: String, tournamentId: String): PlayerDetailsData {
        return coroutineScope {
            val playerStats = async { synergyRepository.getPlayerStatsInAllSeasons(playerId, getPlayerStatsTypes()) }
            val teamAndPeopleDeferred = async { synergyRepository.getAllTeams(tournamentId) }

            val teamAndPeople = teamAndPeopleDeferred.await()
            // The first team whose roster holds the id wins, so a player listed in two teams is
            // shown with whichever comes first in the response.
            val team = teamAndPeople.data?.firstOrNull { team ->
                team.people.any { person -> person.id == playerId }
            }
            // This searches the matched team's roster again to get the Person itself. It is null
            // exactly when team is null.
            val person = team?.people?.firstOrNull { person -> person.id == playerId }
            val playerStatsResult = playerStats.await()
            mapDataToPlayerDetailsData(team, person, playerStatsResult.data, navigationUseCase.getAllowedCompetitionIds())
        }
    }
}

/**
 * Despite the name, this returns only whole minutes, with any remainder truncated by
 * standardMinutes. Example: "5400000" gives 90 minutes, so the result is "90". An empty or
 * non-numeric string fails toLong and yields the dash.
 */
fun convertMillisToHoursMinutes(millis: String): String {
    return try {
        val duration = Duration(millis.toLong())
        String.format(Locale.GERMAN, "%d", duration.standardMinutes)
    } catch (e: Exception) {
        // Values that cannot be parsed are shown as a dash
        "-"
    }
}

/**
 * Passed to getPlayerStatsInAllSeasons as the statistics to request. Every map key that mapStats
 * reads appears in this list.
 */
internal fun getPlayerStatsTypes(): List<StatisticType> = listOf(
    StatisticType.MINUTES_PER_MATCH,
    StatisticType.GOALS_SCORED,
    StatisticType.SHOTS,
    StatisticType.SEVEN_METRE_GOALS_SCORED,
    StatisticType.SEVEN_METRE_SHOTS,
    StatisticType.RED_CARDS,
    StatisticType.SUSPENSIONS,
    StatisticType.STEALS,
    StatisticType.BLOCKS,
    StatisticType.FIELD_GOALS_SCORED,
    StatisticType.FIELD_SHOTS,
    StatisticType.FAST_BREAK_GOALS_SCORED,
    StatisticType.FAST_BREAK_SHOTS,
    StatisticType.ASSISTS,
    StatisticType.SHOOTING_ACCURACY,
    StatisticType.TECHNICAL_FAULTS,
    StatisticType.GOAL_KEEPER_SEVEN_METRE_SHOTS_SAVED,
    StatisticType.GOAL_KEEPER_SEVEN_METRE_SHOTS_AGAINST,
    StatisticType.GOAL_KEEPER_SAVE_ACCURACY,
    StatisticType.GOAL_KEEPER_SHOTS_SAVED,
    StatisticType.GOAL_KEEPER_SHOTS_AGAINST,
    StatisticType.MINUTES,
    StatisticType.GOAL_KEEPER_GOALS_AGAINST,
    StatisticType.GOAL_KEEPER_SHOTS_PER_GOALS_AGAINST,
    StatisticType.GOAL_KEEPER_SEVEN_METRE_SAVE_ACCURACY,
    StatisticType.GOAL_KEEPER_FIELD_SAVE_ACCURACY,
    StatisticType.GOAL_KEEPER_WING_SAVE_ACCURACY,
    StatisticType.GOAL_KEEPER_FAST_BREAK_SAVE_ACCURACY
)

/**
 * Converts any StatsValue to a Double, then renders it either as a rounded integer or with two
 * decimals. A null input gives null, and so does any conversion failure. A NaN also gives null,
 * because both roundToInt and the BigDecimal constructor throw on it.
 */
private fun getValue(
    statsValue: StatsValue?,
    roundToTwoDecimals: Boolean = false
): String? =
    try {
        statsValue?.run {
            val doubleValue =
                when (this) {
                    is StatsValue.DurationValue -> duration
                    is StatsValue.DoubleValue -> double
                    is StatsValue.IntValue -> int.toDouble()
                    else -> statsValue.toString().toDouble()
                }
            // BigDecimal works on the double's exact binary value, and toString drops trailing
            // zeros. So 2.346 gives "2.35", but 3.5 gives "3.5", not "3.50".
            if (roundToTwoDecimals) {
                BigDecimal(doubleValue).setScale(2, RoundingMode.HALF_UP).toDouble().toString()
            } else {
                // roundToInt sends ties toward positive infinity, so 45.5 becomes "46" and 12.0
                // becomes "12".
                doubleValue.roundToInt().toString()
            }
        }
    } catch (e: Exception) {
        null
    }

/**
 * A null person or team yields empty strings, an UNKNOWN position and whatever mapAge returns for
 * null. The player logo is the first PERSON_WAIST image with a size query appended. The team logo
 * is the first LOGO image, unchanged.
 */
fun mapDataToPlayerDetailsData(
    team: Team?,
    person: Person?,
    seasonStats: List<SeasonPlayerStats>?,
    allowedFilterCompetitionIds: List<String>
): PlayerDetailsData =
    PlayerDetailsData(
        firstName = person?.firstName.orEmpty(),
        lastName = person?.lastName.orEmpty(),
        logo =
            person?.images
                ?.firstOrNull { it.imageType == ImageType.PERSON_WAIST }
                ?.url
                ?.let { "$it?size=400" }
                .orEmpty(),
        age = mapAge(person?.dateOfBirth),
        height = person?.height?.toString().orEmpty(),
        weight = person?.weight?.toString().orEmpty(),
        position = person?.position ?: PlayerPosition.UNKNOWN,
        nationality = getCountryNameFromCountryCode(person?.nationality.orEmpty()),
        teamName = team?.name.orEmpty(),
        teamLogo =
            team?.images
                ?.firstOrNull { it.imageType == ImageType.LOGO }
                ?.url.orEmpty(),
        statistics =
            mapStatisticsWithFilerIds(
                seasonStats = seasonStats,
                allowedFilterCompetitionIds = allowedFilterCompetitionIds,
                position = person?.position ?: PlayerPosition.UNKNOWN
            )
    )

/**
 * Null seasonStats gives an empty list, and so does an empty allowed-id list. A season entry with
 * no season object is dropped by the first filter, because its status is null and never ACTIVE.
 * Sorting by start date puts the newest season first.
 */
private fun mapStatisticsWithFilerIds(
    seasonStats: List<SeasonPlayerStats>?,
    allowedFilterCompetitionIds: List<String>,
    position: PlayerPosition
): List<PlayerDetailsSeasonStats> =
    seasonStats
        ?.filter { it.season?.status == SeasonStatus.ACTIVE }
        ?.map {
            // Only the first entry of playersStats is read. A season without startDate gets 0, so
            // it sorts last.
            PlayerDetailsSeasonStats(
                seasonId = it.seasonId,
                competitionId = it.season?.competitionId.orEmpty(),
                seasonName = it.season?.name.orEmpty(),
                seasonStartDate = it.season?.startDate ?: 0L,
                playerStats = mapStats(it.playersStats.firstOrNull()?.stats.orEmpty(), position)
            )
        }?.filter { seasonStats ->
            allowedFilterCompetitionIds.any {
                // The competition id must match exactly. An entry whose season lacked
                // competitionId becomes "" here and matches only an empty allowed id.
                it == seasonStats.competitionId
            }
        }?.sortedByDescending { it.seasonStartDate }
        .orEmpty()

/**
 * Rows come out in the order they are added. A missing map key makes getValue return null, which
 * most rows turn into an empty string.
 */
private fun mapStats(
    map: Map<StatisticType, StatsValue>,
    position: PlayerPosition
): List<PlayerStatsData> {
    val statsDataList = mutableListOf<PlayerStatsData>()

    // Only GOALKEEPER gets the goalkeeper set. Every other position, including UNKNOWN, gets the
    // field-player rows.
    when (position) {
        PlayerPosition.GOALKEEPER -> {
            // getValue first rounds the milliseconds to a whole number, then converts them to
            // minutes. A missing value becomes "" and ends up shown as "-".
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.minutesPerMatch,
                    statValue = convertMillisToHoursMinutes(getValue(map[StatisticType.MINUTES_PER_MATCH]).orEmpty())
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.shotsSaved,
                    statValue = getValue(map[StatisticType.GOAL_KEEPER_SHOTS_SAVED]).orEmpty()
                )
            )
            // The percent sign is appended only when a value exists. Otherwise the row is empty,
            // not "%".
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.saveAccuracy,
                    statValue = getValue(map[StatisticType.GOAL_KEEPER_SAVE_ACCURACY])?.let { "$it%" }.orEmpty()
                )
            )
            // This is the one row kept to two decimals. For example, 2.346 shows as "2.35".
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.shotsPerGoalsAgainst,
                    statValue = getValue(
                        map[StatisticType.GOAL_KEEPER_SHOTS_PER_GOALS_AGAINST],
                        roundToTwoDecimals = true
                    ).orEmpty()
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.goalsAgainst,
                    statValue = getValue(map[StatisticType.GOAL_KEEPER_GOALS_AGAINST]).orEmpty()
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.sevenMetreShotsSaved,
                    statValue = getValue(map[StatisticType.GOAL_KEEPER_SEVEN_METRE_SHOTS_SAVED]).orEmpty()
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.sevenMetreSaveAccuracy,
                    statValue = getValue(map[StatisticType.GOAL_KEEPER_SEVEN_METRE_SAVE_ACCURACY])?.let { "$it%" }.orEmpty()
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.fieldSaveAccuracy,
                    statValue = getValue(map[StatisticType.GOAL_KEEPER_FIELD_SAVE_ACCURACY])?.let { "$it%" }.orEmpty()
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.wingSaveAccuracy,
                    statValue = getValue(map[StatisticType.GOAL_KEEPER_WING_SAVE_ACCURACY])?.let { "$it%" }.orEmpty()
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.fastBreakSaveAccuracy,
                    statValue = getValue(map[StatisticType.GOAL_KEEPER_FAST_BREAK_SAVE_ACCURACY])?.let { "$it%" }.orEmpty()
                )
            )
            // For goalkeepers the goals go before the slash. A missing shot count shows "-", while
            // a missing goal count with 5 shots shows "/5".
            val goalsScored = getValue(map[StatisticType.GOALS_SCORED]).orEmpty()
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.goalsPerShots,
                    statValue = getValue(map[StatisticType.SHOTS])?.let { "$goalsScored/$it" } ?: "-"
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.assists,
                    statValue = getValue(map[StatisticType.ASSISTS]).orEmpty()
                )
            )
        }
        else -> {
            // For field players, missing goals fall back to the shot count alone. With 8 shots and
            // no goals the row shows "8"; with 3 goals and no shots it shows "3/"; with neither it
            // is empty.
            val shots = getValue(map[StatisticType.SHOTS]).orEmpty()
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.goalsPerShots,
                    statValue = getValue(map[StatisticType.GOALS_SCORED])?.let { "$it/$shots" } ?: shots
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.shootingAccuracy,
                    statValue = getValue(map[StatisticType.SHOOTING_ACCURACY])?.let { "$it%" }.orEmpty()
                )
            )
            // Field, seven-metre and fast-break rows use the same goals/shots fallback as the row
            // above.
            val fieldShots = getValue(map[StatisticType.FIELD_SHOTS]).orEmpty()
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.fieldGoalsPerShots,
                    statValue = getValue(map[StatisticType.FIELD_GOALS_SCORED])?.let { "$it/$fieldShots" } ?: fieldShots
                )
            )
            val sevenMetreShots = getValue(map[StatisticType.SEVEN_METRE_SHOTS]).orEmpty()
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.sevenMetreGoalsPerShots,
                    statValue = getValue(map[StatisticType.SEVEN_METRE_GOALS_SCORED])?.let { "$it/$sevenMetreShots" }
                        ?: sevenMetreShots
                )
            )
            val fastBreakShots = getValue(map[StatisticType.FAST_BREAK_SHOTS]).orEmpty()
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.fastBreakGoalsPerShots,
                    statValue = getValue(map[StatisticType.FAST_BREAK_GOALS_SCORED])?.let { "$it/$fastBreakShots" }
                        ?: fastBreakShots
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.assists,
                    statValue = getValue(map[StatisticType.ASSISTS]).orEmpty()
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.steals,
                    statValue = getValue(map[StatisticType.STEALS]).orEmpty()
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.blocks,
                    statValue = getValue(map[StatisticType.BLOCKS]).orEmpty()
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.technicalFaults,
                    statValue = getValue(map[StatisticType.TECHNICAL_FAULTS]).orEmpty()
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.suspensions,
                    statValue = getValue(map[StatisticType.SUSPENSIONS]).orEmpty()
                )
            )
            statsDataList.add(
                PlayerStatsData(
                    statName = R.string.redCards,
                    statValue = getValue(map[StatisticType.RED_CARDS]).orEmpty()
                )
            )
        }
    }
    // The mutable list is returned typed as a read-only List.
    return statsDataList
}
