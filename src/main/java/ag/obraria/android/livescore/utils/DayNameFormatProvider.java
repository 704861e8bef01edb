package ag.obraria.android.livescore.utils;

import kotlin.jvm.functions.Function0;

public final class DayNameFormatProvider implements Function0 {
    public DayNameFormatProvider() {}

    @Override
    public final Object invoke() {
        // Returns a fresh formatter on each call; the caching happens in DateFormats.
        return DateFormats.createDayNameFormat();
    }

    public DayNameFormatProvider(int i) {}
}
