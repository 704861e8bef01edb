/*
 * Holds two fixed groupings of contest statuses, ended and break, behind a singleton reached
 * through INSTANCE. Both lists are built once when the class initialises, and each getter returns
 * that same list on every call. A check such as getEndedStatuses().contains(s) therefore scans at
 * most seven entries.
 */
package ag.obraria.sdk.model.core;

import java.util.List;

import kotlin.collections.h0;

import org.jetbrains.annotations.NotNull;

public final class StatusGroupings {
    @NotNull
    public static final StatusGroupings INSTANCE = new StatusGroupings();

    /**
     * The ended grouping covers plain ENDED, RETIRED, and every after-extra-time, after-penalties
     * and super-over variant.
     */
    @NotNull
    private static final List<ContestStatusType> endedStatuses =
            h0.y(new ContestStatusType[] {
                    ContestStatusType.ENDED,
                    ContestStatusType.RETIRED,
                    ContestStatusType.AFTER_EXTRA_TIME,
                    ContestStatusType.AFTER_PENALTIES,
                    ContestStatusType.AFTER_PENALTIES_ICE_HOCKEY,
                    ContestStatusType.AFTER_PENALTIES_NOT_SOCCER,
                    ContestStatusType.AFTER_SUPER_OVER
            });

    @NotNull
    private static final List<ContestStatusType> breakStatuses =
            h0.y(new ContestStatusType[] {
                    ContestStatusType.PAUSED,
                    ContestStatusType.FIRST_BREAK,
                    ContestStatusType.SECOND_BREAK,
                    ContestStatusType.THIRD_BREAK,
                    ContestStatusType.FOURTH_BREAK
            });

    /**
     * The constructor is private, so INSTANCE stays the only instance.
     */
    private StatusGroupings() {
    }

    @NotNull
    public final List<ContestStatusType> getBreakStatuses() {
        return breakStatuses;
    }

    @NotNull
    public final List<ContestStatusType> getEndedStatuses() {
        return endedStatuses;
    }
}
