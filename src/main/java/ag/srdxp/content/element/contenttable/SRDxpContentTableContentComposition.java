/*
 * Declares one composable method that takes a non-null ContentTableContent and
 * ContentInteractions, with a nullable Composer and an int passed alongside; implementations
 * decide how the table is shown.
 */
package ag.srdxp.content.element.contenttable;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.contenttable.ContentTableContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpContentTableContentComposition {
    @Composable
    void ContentTableComponent(@NotNull ContentTableContent contentTableContent, @NotNull ContentInteractions contentInteractions, @Nullable Composer composer, int i);
}
