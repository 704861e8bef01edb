/*
 * Declares the contract for rendering image content as a composable, so the image implementation
 * can be replaced.
 */
package ag.srdxp.content.element.image;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.image.ImageContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpImageContentComposition {
    /**
     * Renders the ImageContent and hands user interactions to ContentInteractions.
     */
    @Composable
    void ImageComponent(
            @NotNull
            ImageContent p0,
            @NotNull
            ContentInteractions p1,
            @Nullable
            Composer p2,
            int p3
    );
}
