/*
 * Declares the contract for a list header composable that receives the list and a callback taking
 * a ListType.
 */
package ag.srdxp.content.element.list;

import ag.srdxp.domain.content.list.ListContent;
import ag.srdxp.domain.content.list.ListType;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpListHeaderComposition {
    /**
     * The callback takes a ListType and returns Unit; the implementation decides when it is
     * invoked.
     */
    @Composable
    void ListHeaderComponent(
            @NotNull
            ListContent p0,
            @NotNull
            Function1<? super ListType, Unit> p1,
            @Nullable
            Composer p2,
            int p3
    );
}
