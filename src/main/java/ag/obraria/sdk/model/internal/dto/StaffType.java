/*
 * Staff roles, each carrying an integer id. As declared, every id equals the constant's ordinal,
 * from PLAYER at 0 to SUPERVISOR at 9.
 */
package ag.obraria.sdk.model.internal.dto;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StaffType {
    PLAYER(0),
    REFEREE(1),
    TEAM1_MANAGER(2),
    TEAM2_MANAGER(3),
    MANAGER(4),
    TIMEKEEPER(5),
    SECRETARY(6),
    TEAM1_OFFICIAL(7),
    TEAM2_OFFICIAL(8),
    SUPERVISOR(9);

    /**
     * Built once at class load from values(), so getEntries returns the same list on every call
     * instead of a new array as values() does.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final int id;

    private StaffType(int id) {
        this.id = id;
    }

    @NotNull
    public static EnumEntries<StaffType> getEntries() {
        return entries;
    }

    public final int getId() {
        return this.id;
    }
}
