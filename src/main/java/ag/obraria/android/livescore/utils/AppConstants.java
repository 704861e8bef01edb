/*
 * Compile-time constants: two aspect-ratio floats, the larger 1.7 and the smaller 1.6, plus an app
 * identifier string.
 */
package ag.obraria.android.livescore.utils;

import org.jetbrains.annotations.NotNull;

public final class AppConstants {
    public static final float ASPECT_RATIO_LARGE = 1.7f;
    public static final float ASPECT_RATIO_SMALL = 1.6f;
    @NotNull
    public static final String APP_IDENTIFIER = "YOUR_APP_IDENTIFIER";
}
