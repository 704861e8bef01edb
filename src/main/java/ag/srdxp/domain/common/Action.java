package ag.srdxp.domain.common;

import org.jetbrains.annotations.NotNull;

public interface Action {
    /**
     * Timestamp kept as a long; copyWithNewTime supplies a replacement value for it.
     */
    long getPerformedAt();

    @NotNull
    Action copyWithNewTime(long newPerformedAt);
}
