/*
 * Wraps TimeIntervalSerializer.formatToString as a one-argument Kotlin function. invoke casts its
 * argument to m, so an argument of any other type throws ClassCastException.
 */
package ag.obraria.mobile.sdk.synergysports.util;

import korlibs.time.m;

import kotlin.jvm.functions.Function1;

public final class DurationMapper implements Function1 {
    public DurationMapper() {
    }

    @Override
    public final Object invoke(Object duration) {
        return TimeIntervalSerializer.formatToString((m) duration);
    }

    public DurationMapper(int i) {
    }
}
