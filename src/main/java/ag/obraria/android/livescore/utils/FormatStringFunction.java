package ag.obraria.android.livescore.utils;

import kotlin.jvm.functions.Function1;

public final class FormatStringFunction implements Function1 {
    public FormatStringFunction() {}

    @Override
    public final Object invoke(Object obj) {
        // Only a String or null passes this cast; anything else throws.
        return CountryNameHelperKt.localeForFlagCode((String) obj);
    }

    public FormatStringFunction(int i) {}
}
