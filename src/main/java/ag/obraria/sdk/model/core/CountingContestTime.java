/*
 * Running clock view that gives a formatted string, hour, minute, second and injury-second parts,
 * optional start and end timestamps, a millisecond total, and a running flag.
 */
package ag.obraria.sdk.model.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CountingContestTime {
    @NotNull
    String getCountingString();

    int getCountingHours();

    int getCountingMinutes();

    int getCountingSeconds();

    int getCountingInjurySeconds();

    @Nullable
    Long getStartedTime();

    @Nullable
    Long getEndedTime();

    long getMilliseconds();

    boolean isRunning();
}
