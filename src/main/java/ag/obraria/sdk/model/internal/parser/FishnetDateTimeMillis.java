/*
 * Converts a FishnetDateTime by passing its utc_Wg0KzQs value to korlibs f.I1 and returning a
 * boxed Long.
 */
package ag.obraria.sdk.model.internal.parser;

import ag.obraria.sdk.model.internal.FishnetDateTime;

import korlibs.time.f;

public final class FishnetDateTimeMillis {
    public static Long toEpochMillis(FishnetDateTime fishnetDateTime) {
        return f.I1(fishnetDateTime.utc_Wg0KzQs());
    }
}
