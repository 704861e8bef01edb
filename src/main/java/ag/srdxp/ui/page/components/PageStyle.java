/*
 * Declares a composable that draws a page background for a given page title within the current
 * Composer.
 */
package ag.srdxp.ui.page.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PageStyle {
    @Composable
    void PageBackground(@NotNull String pageTitle, @Nullable Composer composer, int i);
}
