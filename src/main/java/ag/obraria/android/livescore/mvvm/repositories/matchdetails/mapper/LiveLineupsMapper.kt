/*
 * Turns live per-team player statistics and a pair of people lists into a LiveRoster with one
 * TeamRoster for the home side and one for the away side. invoke looks up each team's PlayerStats
 * by its id and passes them, with that team's people, to mapRosterItems, which builds a flat list
 * of section headers and rows. Each row's stat cells come from mapGoalKeeperStats or
 * mapFieldPlayerStats, and both turn raw StatsValue entries into display text through
 * mapStatValue. Labels are resolved through the injected ResourceProvider while the rows are
 * built.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.mvvm.models.matchdetails.LiveRoster
import ag.obraria.android.livescore.mvvm.models.matchdetails.LiveRosterItem
import ag.obraria.android.livescore.mvvm.models.matchdetails.TeamRoster
import ag.obraria.android.livescore.mvvm.repositories.TextJoiner
import ag.obraria.android.livescore.utils.ResourceProvider
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.common.StatsValue
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import obraria.mobile.sdk.synergysports.model.competitor.Person
import obraria.mobile.sdk.synergysports.model.competitor.PlayerStats

import android.annotation.SuppressLint

import java.util.Locale

/**
 * The first list in roles belongs to the home team and the second to the away team.
 * liveMatchLineups is keyed by team id, so homeTeamId and awayTeamId must match its keys for any
 * players to appear.
 */
class LiveLineupsMapper(
    private val resourceProvider: ResourceProvider,
    private val liveMatchLineups: Map<String, List<PlayerStats>>,
    private val homeTeamId: String,
    private val awayTeamId: String,
    private val homeTeamName: String,
    private val awayTeamName: String,
    private val roles: Pair<List<Person>, List<Person>>
) {

    /**
     * A team id that is absent from liveMatchLineups gives an empty player list. That roster still
     * gets its three section headers and any officials, but no player rows.
     */
    operator fun invoke(): LiveRoster {
        return LiveRoster(
            homeTeamRoster = TeamRoster(
                teamId = homeTeamId,
                teamName = homeTeamName,
                items = mapRosterItems(liveMatchLineups[homeTeamId].orEmpty(), roles.first)
            ),
            awayTeamRoster = TeamRoster(
                teamId = awayTeamId,
                teamName = awayTeamName,
                items = mapRosterItems(liveMatchLineups[awayTeamId].orEmpty(), roles.second)
            )
        )
    }

    /**
     * The output order is fixed: goalkeeper header, goalkeepers, field player header, field
     * players, officials header, officials. Headers are added even when the group under them is
     * empty. The six statNames of each header line up by index with the six values from the
     * matching stats mapper.
     */
    private fun mapRosterItems(
        playerStats: List<PlayerStats>,
        roles: List<Person>
    ): List<LiveRosterItem> {
        var goalKeepers = playerStats.filter { it.player?.position == PlayerPosition.GOALKEEPER }
        // Shirt numbers that are missing or not whole numbers count as 0 and so sort first. For
        // example, "" and "7" sort as 0 then 7. sortedBy keeps tied entries in their input order.
        goalKeepers = goalKeepers.sortedBy { (it.player?.shirtNumber?.toIntOrNull() ?: 0) }
        // Players with no player object or no position land here, because null is not GOALKEEPER,
        // and are listed as field players.
        var outfield = playerStats.filter { it.player?.position != PlayerPosition.GOALKEEPER }
        outfield = outfield.sortedBy { (it.player?.shirtNumber?.toIntOrNull() ?: 0) }
        return listOf(LiveRosterItem.Section(
            positionRes = R.string.position_goalkeeper,
            statNames = listOf(
                R.string.column_saves,
                R.string.column_save_accuracy,
                R.string.column_seven_metre_saves,
                R.string.column_assists,
                R.string.column_technical_faults,
                R.string.column_two_minute_suspensions
            )
        )) + goalKeepers.map {
            // Goalkeeper rows use a fixed goalkeeper label instead of mapPositionOnField.
            LiveRosterItem.Player(
                shirtNumber = it.player?.shirtNumber.orEmpty(),
                playerId = it.playerId,
                firstName = it.player?.firstName.orEmpty(),
                lastName = it.player?.lastName.orEmpty(),
                positionDescription = resourceProvider.resolveString(R.string.roster_goalkeeper),
                statValues = mapGoalKeeperStats(it.stats),
                redCard = redCard(it.stats[StatisticType.RED_CARDS])
            )
        } + listOf(LiveRosterItem.Section(
            positionRes = R.string.position_field_player,
            statNames = listOf(
                R.string.column_goals_shots,
                R.string.column_shooting_accuracy,
                R.string.column_assists,
                R.string.column_seven_metre_goals_shots,
                R.string.column_technical_faults,
                R.string.column_two_minute_suspensions
            )
        )) + outfield.map {
            // The red card flag reads RED_CARDS for both groups, even though it is not one of the
            // six columns named in the headers.
            LiveRosterItem.Player(
                shirtNumber = it.player?.shirtNumber.orEmpty(),
                playerId = it.playerId,
                firstName = it.player?.firstName.orEmpty(),
                lastName = it.player?.lastName.orEmpty(),
                positionDescription = mapPositionOnField(it.player?.position),
                statValues = mapFieldPlayerStats(it.stats),
                redCard = redCard(it.stats[StatisticType.RED_CARDS])
            )
        } + listOf(LiveRosterItem.Section(R.string.officials_section, emptyList())) + roles
            .filter {
                // Only people with one of these five roles become rows, so anyone else in roles,
                // including anyone with a null role, is dropped. Official rows have no stats, an
                // empty shirt number and are not clickable.
                it.role == PersonRole.OFFICIAL_A ||
                    it.role == PersonRole.OFFICIAL_B ||
                    it.role == PersonRole.OFFICIAL_C ||
                    it.role == PersonRole.OFFICIAL_D ||
                    it.role == PersonRole.OFFICIAL_E
            }
            .map { official ->
                LiveRosterItem.Player(
                    shirtNumber = "",
                    playerId = official.id,
                    firstName = official.firstName ?: "",
                    lastName = official.lastName ?: "",
                    // Label followed by the role's suffix, e.g. the "A" of OFFICIAL_A
                    positionDescription = TextJoiner.joinThree(
                        resourceProvider.resolveString(R.string.official),
                        " ",
                        official.role?.name?.split("_")?.last().orEmpty()
                    ),
                    statValues = listOf(),
                    clickable = false
                )
            }
    }

    /**
     * Converts one statistic to display text. Doubles are rounded to no decimals with the German
     * locale, so 66.6 becomes "67". A missing map entry arrives as null and becomes "0".
     */
    private fun mapStatValue(statsValue: StatsValue?): String {
        return when (statsValue) {
            is StatsValue.IntValue -> statsValue.int.toString()
            is StatsValue.DoubleValue -> String.format(Locale.GERMAN,"%.0f", statsValue.double)
            is StatsValue.StringValue -> statsValue.string
            else -> "0"
        }
    }

    /**
     * Returns true only when the value's text parses as an integer above zero, for example
     * IntValue 1, or DoubleValue 1.0, which is formatted as "1". A missing value gives "0" and a
     * non-numeric StringValue fails to parse; both give false.
     */
    private fun redCard(statsValue: StatsValue?): Boolean {
        return mapStatValue(statsValue).toIntOrNull()?.let { it > 0 } ?: false
    }

    /**
     * Gives six cells in the field player header's column order. Goals with shots, and seven-metre
     * goals with seven-metre shots, are each passed to TextJoiner.joinThree with a "/" between
     * them.
     */
    private fun mapFieldPlayerStats(stats: Map<StatisticType, StatsValue>): List<String> {
        return listOf(
            TextJoiner.joinThree(mapStatValue(stats[StatisticType.GOALS_SCORED]), "/", mapStatValue(stats[StatisticType.SHOTS])),
            mapStatValue(stats[StatisticType.SHOOTING_ACCURACY]),
            mapStatValue(stats[StatisticType.ASSISTS]),
            TextJoiner.joinThree(mapStatValue(stats[StatisticType.SEVEN_METRE_GOALS_SCORED]), "/", mapStatValue(stats[StatisticType.SEVEN_METRE_SHOTS])),
            mapStatValue(stats[StatisticType.TECHNICAL_FAULTS]),
            mapStatValue(stats[StatisticType.TWO_MINUTE_SUSPENSIONS])
        )
    }

    /**
     * Follows the goalkeeper header's column order: saves, save accuracy, seven-metre saves,
     * assists, technical faults, two-minute suspensions. Any missing stat shows as "0".
     */
    private fun mapGoalKeeperStats(stats: Map<StatisticType, StatsValue>): List<String> {
        return listOf(
            mapStatValue(stats[StatisticType.GOAL_KEEPER_SHOTS_SAVED]),
            mapStatValue(stats[StatisticType.GOAL_KEEPER_SAVE_ACCURACY]),
            mapStatValue(stats[StatisticType.GOAL_KEEPER_SEVEN_METRE_SHOTS_SAVED]),
            mapStatValue(stats[StatisticType.ASSISTS]),
            mapStatValue(stats[StatisticType.TECHNICAL_FAULTS]),
            mapStatValue(stats[StatisticType.TWO_MINUTE_SUSPENSIONS])
        )
    }

    /**
     * Any position not listed here, including null, falls back to the generic field player label.
     */
    private fun mapPositionOnField(position: PlayerPosition?) = resourceProvider.resolveString(
        when (position) {
            PlayerPosition.LEFT_WINGMAN -> R.string.position_left_wingman
            PlayerPosition.LEFT_BACKCOURT -> R.string.position_left_backcourt
            PlayerPosition.DEFENSIVE_SPECIALIST -> R.string.position_defensive_specialist
            PlayerPosition.PIVOT -> R.string.position_pivot
            PlayerPosition.CENTER_BACKCOURT -> R.string.position_center_backcourt
            PlayerPosition.RIGHT_BACKCOURT -> R.string.position_right_backcourt
            PlayerPosition.RIGHT_WINGMAN -> R.string.position_right_wingman
            PlayerPosition.GOALKEEPER -> R.string.position_goalkeeper
            else -> R.string.position_field_player
        }
    )

    private fun checkForNull(value: String): String {
        return if (value == "null") "" else value
    }

    @SuppressLint("DefaultLocale")
    private fun cutCommas(value: String): String {
        return if (value.contains(".")) {
            String.format("%.1f", value)
        } else {
            value
        }
    }

    private fun formatStatsValue(value: Any?) = value?.toString()?.let { checkForNull(it) } ?: ""
}
