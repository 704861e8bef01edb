/*
 * Declares Modifier operations for toolbar content: parallax with a ratio, alignment between two
 * Alignments, scaling to fit, and attaching a CollapseListener. Each operation takes a Modifier
 * and returns one. parallaxWithDefaults and Defaults.parallax$default let Java callers omit the
 * ratio through a bit mask.
 */
package ag.obraria.android.livescore.ui.collapsingToolbar;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

public interface ParallaxModifier {
    // Default-argument bridge: bit 0 of the mask selects the default ratio 0.2.
    static Modifier parallaxWithDefaults(ParallaxModifier parallaxModifier, Modifier modifier, float ratio, int mask, Object marker) {
        // A non-null marker throws before any parallax call is made, so callers of this bridge
        // must pass null.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: parallax");
        }
        // Only bit 0 is read, so mask 2 still uses ratio, while mask 1 ignores ratio and uses 0.2.
        return parallaxModifier.parallax(modifier, (mask & 1) != 0 ? 0.2F : ratio);
    }

    @NotNull
    Modifier alignBetween(@NotNull Modifier modifier, @NotNull Alignment first, @NotNull Alignment second);

    @NotNull
    Modifier parallax(@NotNull Modifier modifier, float ratio);

    @NotNull
    Modifier scaleToFit(@NotNull Modifier modifier);

    @NotNull
    Modifier withCollapseListener(@NotNull Modifier modifier, @NotNull CollapseListener collapseListener);

    /**
     * Holds only a static forwarder that passes its five arguments unchanged to
     * parallaxWithDefaults.
     */
    final class Defaults {
        public static Modifier parallax$default(ParallaxModifier parallaxModifier, Modifier modifier, float ratio, int mask, Object marker) {
            return ParallaxModifier.parallaxWithDefaults(parallaxModifier, modifier, ratio, mask, marker);
        }
    }
}
