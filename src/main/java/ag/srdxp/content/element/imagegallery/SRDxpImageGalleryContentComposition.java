/*
 * Declares the contract for rendering an image gallery as a composable, letting implementations be
 * exchanged.
 */
package ag.srdxp.content.element.imagegallery;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.imagegallery.ImageGalleryContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpImageGalleryContentComposition {
    /**
     * Draws the ImageGalleryContent, sending interactions through ContentInteractions; Composer
     * and the int are runtime parameters.
     */
    @Composable
    void ImageGalleryComponent(
            @NotNull
            ImageGalleryContent p0,
            @NotNull
            ContentInteractions p1,
            @Nullable
            Composer p2,
            int p3
    );
}
