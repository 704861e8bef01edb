package ag.obraria.sdk.utils;

import korlibs.time.y0;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves a timezone offset from an optional value, falling back to zero when it is missing.
 */
public final class TimeZoneResolver {
    public final double getTimezoneFrom_WU7ojjQ(@Nullable Integer num) {
        // A null offset becomes 0; otherwise the Integer is widened to double unchanged.
        double d = num != null ? num.intValue() : 0;
        y0.m(d);
        return d;
    }
}
