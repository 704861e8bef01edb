/*
 * Declares the contract for rendering list content as a composable, so list implementations can be
 * swapped.
 */
package ag.srdxp.content.element.list;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.list.ListContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpListContentComposition {
    /**
     * Renders the ListContent and sends interactions through ContentInteractions; Composer and the
     * int are runtime parameters.
     */
    @Composable
    void ListComponent(
            @NotNull
            ListContent p0,
            @NotNull
            ContentInteractions p1,
            @Nullable
            Composer p2,
            int p3
    );
}
