/*
 * Three entity kinds used to group StatKt tabs. The declared order PLAYER, TEAM, GOALKEEPER
 * differs from the PLAYER, GOALKEEPER, TEAM order of those tabs, so ordinal() does not give tab
 * order.
 */
package ag.obraria.android.livescore.mvvm.models.statistics;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StatisticsEntityType implements Serializable {
    PLAYER,
    TEAM,
    GOALKEEPER;

    private static final EnumEntries<StatisticsEntityType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<StatisticsEntityType> getEntries() {
        return entries;
    }
}
