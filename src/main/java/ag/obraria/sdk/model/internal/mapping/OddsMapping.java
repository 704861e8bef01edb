/*
 * Translates numeric odds ids into OddsType values through one fixed lookup table held by a
 * singleton. Several ids share a type, such as 1 and 19 both giving TWO_WAY_ODDS, so a type cannot
 * be mapped back to a single id. Callers go through INSTANCE.getOddsTypeFromId, where an unknown
 * id is logged and yields null rather than an exception.
 */
package ag.obraria.sdk.model.internal.mapping;

import ag.obraria.sdk.model.core.OddsType;
import ag.obraria.sdk.utils.LoggerKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OddsMapping {

    /**
     * The only instance, since the constructor is private; the table is static, so every call
     * reads the same data.
     */
    @NotNull
    public static final OddsMapping INSTANCE = new OddsMapping();

    /**
     * Keyed by boxed Integer ids, each listed once; if an id were repeated, mapOf would keep the
     * later pair. Ids not listed, such as 6, have no type.
     */
    @NotNull
    private static final Map<Integer, OddsType> odds = MapsKt.mapOf(
            new Pair<>(1, OddsType.TWO_WAY_ODDS),
            new Pair<>(19, OddsType.TWO_WAY_ODDS),
            new Pair<>(2, OddsType.THREE_WAY_ODDS),
            new Pair<>(3, OddsType.OVER_UNDER_ODDS),
            new Pair<>(18, OddsType.OVER_UNDER_ODDS),
            new Pair<>(4, OddsType.SPREAD_ODDS),
            new Pair<>(5, OddsType.HANDICAP_ODDS),
            new Pair<>(85, OddsType.HANDICAP_ODDS),
            new Pair<>(9, OddsType.REST_OF_THE_MATCH_ODDS),
            new Pair<>(10, OddsType.NEXT_GOAL_ODDS),
            new Pair<>(11, OddsType.DRAW_NO_BET_ODDS),
            new Pair<>(13, OddsType.WIN_TENNIS_MATCH_ODDS),
            new Pair<>(14, OddsType.WIN_TENNIS_SET_ODDS),
            new Pair<>(15, OddsType.TENNIS_GAMES_OF_SET_ODDS),
            new Pair<>(17, OddsType.THREE_WAY_ODDS),
            new Pair<>(20, OddsType.DOUBLE_CHANCE_ODDS),
            new Pair<>(21, OddsType.HALF_TIME_ODDS),
            new Pair<>(22, OddsType.CORRECT_SCORE_ODDS),
            new Pair<>(52, OddsType.CORRECT_SCORE_ODDS),
            new Pair<>(23, OddsType.CURRENT_PERIOD_ODDS),
            new Pair<>(24, OddsType.TWO_WAY_INCLUDING_OVERTIME_ODDS),
            new Pair<>(25, OddsType.OVER_UNDER_INCLUDING_OVERTIME_ODDS),
            new Pair<>(26, OddsType.RACE_TO_X_POINTS_ODDS),
            new Pair<>(27, OddsType.ASIAN_HANDICAP_ODDS),
            new Pair<>(28, OddsType.ASIAN_HANDICAP_INCLUDING_OVERTIME_ODDS),
            new Pair<>(29, OddsType.RESULT_THREE_SETS_ODDS),
            new Pair<>(30, OddsType.RESULT_FIVE_SETS_ODDS),
            new Pair<>(31, OddsType.NUMBER_OF_SETS_ODDS),
            new Pair<>(32, OddsType.OVER_UNDER_CURRENT_PERIOD_ODDS),
            new Pair<>(33, OddsType.HALF_TIME_WHO_WINS_THE_REST_ODDS),
            new Pair<>(57, OddsType.ASIAN_HANDICAP_FIRST_HALF_ODDS),
            new Pair<>(63, OddsType.TOTAL_GAMES_IN_MATCH_ODDS),
            new Pair<>(65, OddsType.ASIAN_HANDICAP_CURRENT_PERIOD_ODDS),
            new Pair<>(67, OddsType.WHO_SCORES_XTH_POINT_ODDS),
            new Pair<>(71, OddsType.TOTAL_FIRST_HALF_ODDS),
            new Pair<>(72, OddsType.TOTAL_FIRST_HALF_ODDS),
            new Pair<>(73, OddsType.TWO_WAY_FIRST_HALF_ODDS),
            new Pair<>(75, OddsType.HANDICAP_FIRST_HALF_ODDS),
            new Pair<>(86, OddsType.REST_OF_THE_PERIOD_ODDS),
            new Pair<>(88, OddsType.WIN_GAMES_X_AND_Y_ODDS),
            new Pair<>(96, OddsType.TOTAL_CORNERS_ODDS),
            new Pair<>(97, OddsType.TOTAL_CORNERS_ODDS),
            new Pair<>(110, OddsType.FIRST_TEAM_TO_SCORE),
            new Pair<>(128, OddsType.GOAL_NO_GOAL_ODDS),
            new Pair<>(132, OddsType.NEXT_GOAL_HALF_TIME_ODDS)
    );

    private OddsMapping() {
    }

    /**
     * Looks the id up by value, so 19 finds TWO_WAY_ODDS just as 1 does. A miss such as 6 logs
     * "Odd with type 6 has not been implemented yet" and returns null, so each caller must handle
     * null.
     */
    @Nullable
    public final OddsType getOddsTypeFromId(@Nullable Integer id) {
        OddsType oddsType = odds.get(id);
        if (oddsType != null) {
            return oddsType;
        }
        // Nothing records ids that have already failed, so the same unmapped id is logged again on
        // every lookup.
        LoggerKt.errorLog("Odd with type " + id + " has not been implemented yet");
        return null;
    }
}
