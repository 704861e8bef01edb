/*
 * Outcome families for odds markets, each carrying default labels for its home, away and draw
 * choices. An empty string marks a slot that has no default label, such as the draw slot of
 * OVER_UNDER_ODDS_OUTCOME or all three slots of SCORES_ODDS_OUTCOME.
 */
package ag.obraria.sdk.model.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OutcomeGeneralType {
    HOME_AWAY_ODDS_OUTCOME("home", "away", "draw"),
    HOME_AWAY_STRING_ODDS_OUTCOME("home", "away", "draw"),
    HOME_AWAY_NUMBER_ODDS_OUTCOME("home", "away", "draw"),
    HOME_AWAY_SET_GAMES_ODDS_ODDS_OUTCOME("home", "away", "draw"),
    OVER_UNDER_ODDS_OUTCOME("over", "under", ""),
    SCORES_ODDS_OUTCOME("", "", ""),
    NUMBER_OF_SETS_ODDS_OUTCOME("", "", ""),
    /**
     * The double-chance labels name the two results each choice covers, not a single side.
     */
    DOUBLE_CHANCE_ODDS_OUTCOME("home win or draw", "away win or draw", "home or away win"),
    GOAL_NO_GOAL_ODDS_OUTCOME("goal", "no goal", "");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String defaultHomeName;
    @NotNull
    private final String defaultAwayName;
    @NotNull
    private final String defaultDrawName;

    /**
     * Stores the three labels as given, and the getters below return them unchanged, so an empty
     * label stays empty for callers.
     */
    OutcomeGeneralType(String defaultHomeName, String defaultAwayName, String defaultDrawName) {
        this.defaultHomeName = defaultHomeName;
        this.defaultAwayName = defaultAwayName;
        this.defaultDrawName = defaultDrawName;
    }

    @NotNull
    public static EnumEntries<OutcomeGeneralType> getEntries() {
        return entries;
    }

    @NotNull
    public final String getDefaultHomeName() {
        return this.defaultHomeName;
    }

    @NotNull
    public final String getDefaultAwayName() {
        return this.defaultAwayName;
    }

    @NotNull
    public final String getDefaultDrawName() {
        return this.defaultDrawName;
    }
}
