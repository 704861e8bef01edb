/*
 * Wraps DateTimeSerializer.formatToString as a one-argument Kotlin function. invoke casts its
 * argument to c, so any other type throws ClassCastException.
 */
package ag.obraria.mobile.sdk.synergysports.util;

import korlibs.time.c;

import kotlin.jvm.functions.Function1;

public final class TimeFormatMapper implements Function1 {
    public TimeFormatMapper() {
    }

    @Override
    public final Object invoke(Object time) {
        return DateTimeSerializer.formatToString((c) time);
    }

    public TimeFormatMapper(int i) {
    }
}
