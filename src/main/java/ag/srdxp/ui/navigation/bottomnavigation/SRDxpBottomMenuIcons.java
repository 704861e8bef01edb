/*
 * Declares a composable lookup that returns an ImageVector for an integer icon identifier, given a
 * String defaultValue and a flag preferring solid icons, evaluated with the current Composer.
 */
package ag.srdxp.ui.navigation.bottomnavigation;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpBottomMenuIcons {
    @Composable
    @NotNull
    ImageVector mapIconIdentifierToImageVector(int iconIdentifier, @NotNull String defaultValue, boolean preferSolidIcons, @Nullable Composer composer, int i);
}
