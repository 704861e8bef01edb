/*
 * Declares the contract for drawing footer content as a composable, so a footer implementation can
 * be swapped behind this interface. The Composer and trailing int are the Compose runtime
 * parameters that every caller of a composable passes along.
 */
package ag.srdxp.content.element.footer;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.footer.FooterContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpFooterContentComposition {
    /**
     * Renders the given FooterContent and routes user interactions through the supplied
     * ContentInteractions.
     */
    @Composable
    void FooterComponent(
            @NotNull
            FooterContent p0,
            @NotNull
            ContentInteractions p1,
            @Nullable
            Composer p2,
            int p3
    );
}
