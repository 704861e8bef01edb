/*
 * Declares how player content is drawn with Jetpack Compose: an implementation renders a
 * PlayerContent and hands user actions to the given ContentInteractions.
 */
package ag.srdxp.content.element.player;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.player.PlayerContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpPlayerContentComposition {
    /**
     * The content and interactions arguments are marked non-null, but composer is marked nullable,
     * so implementations must not assume it is set.
     */
    @Composable
    void PlayerComponent(
            @NotNull PlayerContent playerContent,
            @NotNull ContentInteractions contentInteractions,
            @Nullable Composer composer,
            int i);
}
