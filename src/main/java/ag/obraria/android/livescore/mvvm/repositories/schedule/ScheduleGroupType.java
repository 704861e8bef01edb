/*
 * Lists the two ways schedule matches can be grouped, each with a fixed numeric id: 0 by match
 * day, 1 by month.
 */
package ag.obraria.android.livescore.mvvm.repositories.schedule;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScheduleGroupType {
    BY_MATCH_DAY(0),
    BY_MONTH(1);
    
    /**
     * Built once from values(), giving getEntries an immutable list in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int id;

    private ScheduleGroupType(int id) {
        this.id = id;
    }

    @NotNull
    public static EnumEntries<ScheduleGroupType> getEntries() {
        return entries;
    }

    public final int getId() {
        return this.id;
    }
}
