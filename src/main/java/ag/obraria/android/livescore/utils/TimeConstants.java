/*
 * Holds one constant, the seconds in a day: 24 × 60 × 60 = 86400, on a singleton with a private
 * constructor.
 */
package ag.obraria.android.livescore.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class TimeConstants {
    public static final int SECONDS_PER_DAY = 86400;
    @NotNull
    public static final TimeConstants INSTANCE = new TimeConstants();
    public static final int $stable = 0;

    private TimeConstants() {
    }
}
