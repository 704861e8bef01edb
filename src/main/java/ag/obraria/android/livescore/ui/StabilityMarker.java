/*
 * Carries Compose stability metadata only; stability holds the constant 0.
 */
package ag.obraria.android.livescore.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public class StabilityMarker {
    public static final int stability = 0;
}
