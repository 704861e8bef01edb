/*
 * A no-argument Kotlin function object that returns a new formatter from
 * DateFormats.createTimeFormat on each call.
 */
package ag.obraria.android.livescore.utils;

import kotlin.jvm.functions.Function0;

public final class TimeFormatProvider implements Function0 {
    public TimeFormatProvider() {}

    @Override
    public final Object invoke() {
        return DateFormats.createTimeFormat();
    }

    public TimeFormatProvider(int i) {}
}
