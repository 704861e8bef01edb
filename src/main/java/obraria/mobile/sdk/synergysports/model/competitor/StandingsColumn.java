/*
 * Defines the 78 standings columns, each paired with a camelCase string that is stored once in its
 * constructor and read back through getSerialName. The columns fall into families such as wins,
 * losses, draws, scores, percentages and streaks, most split into overall, home and away variants.
 * A static list of all constants is built when the class initialises and is returned by
 * getEntries, in declaration order. Ordinals and list order therefore depend on the textual order
 * below, so inserting or moving a constant shifts every later position.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StandingsColumn {
    /**
     * Each constant's name is the upper snake-case form of its string, for example DRAWS_AWAY
     * pairs with "drawsAway" and FORFEITS_WON_BY with "forfeitsWonBy".
     */
    BYES("byes"),
    DRAWS("draws"),
    DRAWS_AWAY("drawsAway"),
    DRAWS_HOME("drawsHome"),
    FORFEITS_GIVEN("forfeitsGiven"),
    FORFEITS_WON_BY("forfeitsWonBy"),
    HIGHEST_SCORE_AGAINST("highestScoreAgainst"),
    HIGHEST_SCORE_AGAINST_AWAY("highestScoreAgainstAway"),
    HIGHEST_SCORE_AGAINST_HOME("highestScoreAgainstHome"),
    HIGHEST_SCORE_FOR("highestScoreFor"),
    HIGHEST_SCORE_FOR_AWAY("highestScoreForAway"),
    HIGHEST_SCORE_FOR_HOME("highestScoreForHome"),
    LOSSES("losses"),
    LOSSES_AWAY("lossesAway"),
    LOSSES_HOME("lossesHome"),
    LOSSES_SECONDARY_SCORE("lossesSecondaryScore"),
    LOSSES_SECONDARY_SCORE_AWAY("lossesSecondaryScoreAway"),
    LOSSES_SECONDARY_SCORE_HOME("lossesSecondaryScoreHome"),
    LOWEST_SCORE_AGAINST("lowestScoreAgainst"),
    LOWEST_SCORE_AGAINST_AWAY("lowestScoreAgainstAway"),
    LOWEST_SCORE_AGAINST_HOME("lowestScoreAgainstHome"),
    LOWEST_SCORE_FOR("lowestScoreFor"),
    LOWEST_SCORE_FOR_AWAY("lowestScoreForAway"),
    LOWEST_SCORE_FOR_HOME("lowestScoreForHome"),
    PERCENTAGE("percentage"),
    PERCENTAGE_AWAY("percentageAway"),
    PERCENTAGE_AWAY_DISPLAY("percentageAwayDisplay"),
    PERCENTAGE_DISPLAY("percentageDisplay"),
    PERCENTAGE_HOME("percentageHome"),
    PERCENTAGE_HOME_DISPLAY("percentageHomeDisplay"),
    PLAYED("played"),
    PLAYED_AWAY("playedAway"),
    PLAYED_HOME("playedHome"),
    POINT_DIFFERENCE("pointDifference"),
    POINT_DIFFERENCE_AWAY("pointDifferenceAway"),
    POINT_DIFFERENCE_HOME("pointDifferenceHome"),
    RESULT_STRING("resultString"),
    RESULT_STRING_AWAY("resultStringAway"),
    RESULT_STRING_HOME("resultStringHome"),
    SCORED_AGAINST("scoredAgainst"),
    SCORED_AGAINST_AVERAGE("scoredAgainstAverage"),
    SCORED_AGAINST_AWAY("scoredAgainstAway"),
    SCORED_AGAINST_AWAY_AVERAGE("scoredAgainstAwayAverage"),
    SCORED_AGAINST_HOME("scoredAgainstHome"),
    SCORED_AGAINST_HOME_AVERAGE("scoredAgainstHomeAverage"),
    SCORED_FOR("scoredFor"),
    SCORED_FOR_AVERAGE("scoredForAverage"),
    SCORED_FOR_AWAY("scoredForAway"),
    SCORED_FOR_AWAY_AVERAGE("scoredForAwayAverage"),
    SCORED_FOR_HOME("scoredForHome"),
    SCORED_FOR_HOME_AVERAGE("scoredForHomeAverage"),
    STREAK("streak"),
    STREAK_AWAY("streakAway"),
    STREAK_HOME("streakHome"),
    WASHOUTS("washouts"),
    WIN_PERCENTAGE("winPercentage"),
    WIN_PERCENTAGE_AWAY("winPercentageAway"),
    WIN_PERCENTAGE_AWAY_DISPLAY("winPercentageAwayDisplay"),
    WIN_PERCENTAGE_DISPLAY("winPercentageDisplay"),
    WIN_PERCENTAGE_HOME("winPercentageHome"),
    WIN_PERCENTAGE_HOME_DISPLAY("winPercentageHomeDisplay"),
    WINS("wins"),
    WINS_AWAY("winsAway"),
    WINS_HOME("winsHome"),
    WINS_SECONDARY_SCORE("winsSecondaryScore"),
    WINS_SECONDARY_SCORE_AWAY("winsSecondaryScoreAway"),
    WINS_SECONDARY_SCORE_HOME("winsSecondaryScoreHome"),
    /**
     * These standing-points, games-behind and differential columns come after
     * WINS_SECONDARY_SCORE_HOME in declaration order, so their ordinals follow all the columns
     * above rather than sitting alphabetically among them.
     */
    BONUS_STANDING_POINTS("bonusStandingPoints"),
    BYE_STANDING_POINTS("byeStandingPoints"),
    GAMES_BEHIND("gamesBehind"),
    PENALTY_STANDING_POINTS("penaltyStandingPoints"),
    STANDING_POINTS("standingPoints"),
    STANDING_POINTS_AWAY("standingPointsAway"),
    STANDING_POINTS_GIVEN("standingPointsGiven"),
    STANDING_POINTS_HOME("standingPointsHome"),
    TEAM_DIFFERENTIAL("teamDifferential"),
    TEAM_DIFFERENTIAL_AWAY("teamDifferentialAway"),
    TEAM_DIFFERENTIAL_HOME("teamDifferentialHome");

    /**
     * Java initialises the enum constants before this static field, so values() already holds all
     * 78 constants when the Kotlin entries list wraps them here.
     */
    private static final EnumEntries<StandingsColumn> entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String serialName;

    /**
     * The string is fixed per constant and never changes afterwards.
     */
    StandingsColumn(String serialName) {
        this.serialName = serialName;
    }

    @NotNull
    public static EnumEntries<StandingsColumn> getEntries() {
        return entries;
    }

    @NotNull
    public final String getSerialName() {
        return this.serialName;
    }
}
