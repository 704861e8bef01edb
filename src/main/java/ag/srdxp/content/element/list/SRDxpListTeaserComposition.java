/*
 * Declares the contract for drawing one teaser inside a list as a composable.
 */
package ag.srdxp.content.element.list;

import ag.srdxp.domain.common.Action;
import ag.srdxp.domain.content.list.ListType;
import ag.srdxp.domain.teaser.Teaser;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpListTeaserComposition {
    /**
     * Receives the Teaser, its ListType, one float and two ints whose meaning is set by the
     * implementation, plus a callback for the Action the teaser triggers.
     */
    @Composable
    void TeaserComponent_TN_CM5M(
            @NotNull
            Teaser p0,
            @NotNull
            ListType p1,
            float p2,
            int p3,
            int p4,
            @NotNull
            Function1<? super Action, Unit> p5,
            @Nullable
            Composer p6,
            int p7
    );
}
