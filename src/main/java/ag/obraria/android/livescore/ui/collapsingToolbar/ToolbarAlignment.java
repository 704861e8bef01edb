/*
 * Applies an Alignment to a Modifier and returns the resulting Modifier for implementers to place.
 */
package ag.obraria.android.livescore.ui.collapsingToolbar;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

public interface ToolbarAlignment {
    @NotNull
    Modifier align(@NotNull Modifier modifier, @NotNull Alignment alignment);
}
