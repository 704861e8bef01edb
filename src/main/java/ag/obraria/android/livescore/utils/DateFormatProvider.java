/*
 * A no-argument Kotlin function object that returns a new formatter from
 * DateFormats.createDateFormat on each call.
 */
package ag.obraria.android.livescore.utils;

import kotlin.jvm.functions.Function0;

public final class DateFormatProvider implements Function0 {
    public DateFormatProvider() {}

    @Override
    public final Object invoke() {
        return DateFormats.createDateFormat();
    }

    public DateFormatProvider(int i) {}
}
