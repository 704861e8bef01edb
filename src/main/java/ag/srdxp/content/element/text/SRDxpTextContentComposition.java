/*
 * Declares how text content is drawn with Jetpack Compose: an implementation renders a TextContent
 * and hands user actions to the given ContentInteractions.
 */
package ag.srdxp.content.element.text;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.text.TextContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpTextContentComposition {
    /**
     * The content and interactions arguments are marked non-null, but composer is marked nullable,
     * so implementations must allow for it being absent.
     */
    @Composable
    void TextComponent(
            @NotNull TextContent textContent,
            @NotNull ContentInteractions contentInteractions,
            @Nullable Composer composer,
            int i);
}
