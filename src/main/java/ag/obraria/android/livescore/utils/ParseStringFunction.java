/*
 * A one-argument Kotlin function object that casts its input to String and returns
 * CountryNameHelperKt.localeForCountryName of it.
 */
package ag.obraria.android.livescore.utils;

import kotlin.jvm.functions.Function1;

public final class ParseStringFunction implements Function1 {
    public ParseStringFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return CountryNameHelperKt.localeForCountryName((String) obj);
    }

    public ParseStringFunction(int i) {}
}
