/*
 * Holds fixed handball match-detail filters: event types listed as allowed, event types listed as
 * not allowed, and the statistics to show. Each list is built when an instance is created and only
 * returned by getters, so the class itself never alters them after construction.
 */
package ag.obraria.android.livescore.mvvm.models;

import ag.obraria.sdk.model.core.events.EventType;
import ag.obraria.sdk.model.statistics.StatType;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class MatchDetailsObject {
    public static final int $stable = 8;
    @NotNull
    private final List<EventType> allowedEventTypes;
    /**
     * All seven types here also appear in allowedEventTypes, so the two lists overlap rather than
     * split the event types between them; a caller that checks both has to decide which list takes
     * precedence.
     */
    @NotNull
    private final List<EventType> notAllowedEventTypes = CollectionsKt.listOf(
            EventType.MATCH_ABOUT_TO_START, EventType.PERIOD_STARTED, EventType.SCORE_AFTER_PERIOD_1,
            EventType.SEVENTH_PLAYER, EventType.SHOT_BLOCKED, EventType.SUSPENSION_OVER,
            EventType.TECHNICAL_RULE_FAULT
    );
    /**
     * Seventeen stat types, returned by getStatsToShow in exactly this order.
     */
    @NotNull
    private final List<StatType> statsToShow = CollectionsKt.listOf(
                    StatType.SHOOTING_EFFICIENCY, StatType.SAVES, StatType.FAST_BREAK_GOALS,
                    StatType.TWO_MINUTES_PENALTIES, StatType.ATTACK_SUCCESS, StatType.GOALS_7M,
                    StatType.FIELD_GOALS, StatType.WING_GOALS, StatType.PIVOT_GOALS, StatType.GOALS_9M,
                    StatType.GOALS_POWER_PLAY_PERCENT, StatType.GOALS_SHORT_HANDED_PERCENT, StatType.STEALS,
                    StatType.TECHNICAL_FAULTS, StatType.YELLOW_CARDS, StatType.RED_CARDS, StatType.BLUE_CARDS
            );

    public MatchDetailsObject() {
        List<EventType> types;
        // Twenty-three event types, set in the constructor rather than at the field declaration;
        // every new instance still gets the same list.
        types = CollectionsKt.listOf(
                EventType.MATCH_STARTED, EventType.MATCH_ENDED, EventType.PERIOD_STARTED,
                EventType.SUBSTITUTION, EventType.YELLOW_CARD, EventType.RED_CARD_AFTER_SECOND_YELLOW,
                EventType.RED_CARD, EventType.BLUE_CARD, EventType.SUSPENSION, EventType.SCORE_CHANGED,
                EventType.SHOT_OFF_TARGET, EventType.PENALTY_GOAL_SCORED, EventType.MATCH_ABOUT_TO_START,
                EventType.GOALKEEPER_SAVE, EventType.SEVENTH_PLAYER, EventType.SHOT_BLOCKED,
                EventType.SUSPENSION_OVER, EventType.SCORE_AFTER_PERIOD_1, EventType.TIMEOUT,
                EventType.TIMEOUT_OVER, EventType.PENALTY_MISSED,
                EventType.SCORE_AFTER_NORMAL, EventType.TECHNICAL_RULE_FAULT
        );
        allowedEventTypes = types;
    }

    @NotNull
    public final List<EventType> getAllowedEventTypes() {
        return allowedEventTypes;
    }

    @NotNull
    public final List<EventType> getNotAllowedEventTypes() {
        return notAllowedEventTypes;
    }

    @NotNull
    public final List<StatType> getStatsToShow() {
        return statsToShow;
    }
}
