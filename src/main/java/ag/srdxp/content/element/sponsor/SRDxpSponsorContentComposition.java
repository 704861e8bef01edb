/*
 * Declares how sponsor content is drawn with Jetpack Compose: an implementation renders a
 * SponsorContent and hands user actions to the given ContentInteractions.
 */
package ag.srdxp.content.element.sponsor;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.sponsor.SponsorContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpSponsorContentComposition {
    /**
     * The content and interactions arguments are marked non-null, while composer is marked
     * nullable, so implementations must not assume it is present.
     */
    @Composable
    void SponsorComponent(
            @NotNull SponsorContent sponsorContent,
            @NotNull ContentInteractions contentInteractions,
            @Nullable Composer composer,
            int i);
}
