/*
 * Lists fourteen motorsport session and track states, from flag conditions such as RED_FLAG to
 * SAFETY_CAR and GRID_MUST_BE_CLEARED, and getEntries returns them in declaration order from one
 * list built once.
 */
package ag.obraria.sdk.model.sports.motorsport;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MotorsportStatusType {
    RUNNING,
    STARTED,
    FINISHED,
    RED_FLAG,
    YELLOW_FLAG,
    RED_YELLOW_STRIPED_FLAG,
    WHITE_FLAG,
    SAFETY_CAR,
    NOT_STARTED,
    WARMUP,
    IN_GRID,
    CANCELLED,
    GRID_MUST_BE_CLEARED,
    UNKNOWN;

    private static final EnumEntries<MotorsportStatusType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MotorsportStatusType> getEntries() {
        return entries;
    }
}
