/*
 * Declares the contract for a load more button composable tied to one list.
 */
package ag.srdxp.content.element.list;

import ag.srdxp.domain.content.list.ListContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpLoadMoreButtonComposition {
    /**
     * Receives the ListContent and a no-argument callback; the implementation decides when the
     * callback runs.
     */
    @Composable
    void LoadMoreButton(
            @NotNull
            ListContent p0,
            @NotNull
            Function0<Unit> p1,
            @Nullable
            Composer p2,
            int p3
    );
}
