/*
 * Lists statistics categories, player, team and goalkeeper and a deep variant of each, each tagged
 * with a string key that getType returns; getEntries gives them in declared order.
 */
package ag.obraria.android.livescore.mvvm.models;

import org.jetbrains.annotations.l;

public enum StatisticsType {
    PLAYER("player"),
    TEAM("team"),
    GOALKEEPER("goalkeeper"),
    GOALKEEPER_DEEP("goalkeeperDeep"),
    PLAYER_DEEP("playerDeep"),
    TEAM_DEEP("teamDeep");

    private static final kotlin.enums.a entries = kotlin.enums.c.c(values());
    @l
    private final String type;

    StatisticsType(String type) {
        this.type = type;
    }

    @l
    public static kotlin.enums.a<StatisticsType> getEntries() {
        return entries;
    }

    @l
    public final String getType() {
        return type;
    }
}
