/*
 * Declares one composable per list layout: horizontal list, slider, vertical grid, vertical list,
 * plus a fallback for unknown types. All five take the ListContent, a callback for an Action and a
 * callback taking a ListContent. They differ only in one extra layout argument: a float for
 * horizontal and slider, an int for the grid, none for vertical and unknown. The Composer and
 * trailing int are the runtime parameters.
 */
package ag.srdxp.content.element.list;

import ag.srdxp.domain.common.Action;
import ag.srdxp.domain.content.list.ListContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpListViewTypeComposition {
    /**
     * Horizontal layout takes one float beyond the shared arguments.
     */
    @Composable
    void HorizontalListComponent(
            @NotNull
            ListContent p0,
            float p1,
            @NotNull
            Function1<? super Action, Unit> p2,
            @NotNull
            Function1<? super ListContent, Unit> p3,
            @Nullable
            Composer p4,
            int p5
    );

    /**
     * Slider takes the same arguments as the horizontal list, including the float.
     */
    @Composable
    void SliderComponent(
            @NotNull
            ListContent p0,
            float p1,
            @NotNull
            Function1<? super Action, Unit> p2,
            @NotNull
            Function1<? super ListContent, Unit> p3,
            @Nullable
            Composer p4,
            int p5
    );

    /**
     * Fallback layout needs no extra argument beyond the list and both callbacks.
     */
    @Composable
    void UnknownListComponent(
            @NotNull
            ListContent p0,
            @NotNull
            Function1<? super Action, Unit> p1,
            @NotNull
            Function1<? super ListContent, Unit> p2,
            @Nullable
            Composer p3,
            int p4
    );

    /**
     * Grid layout takes an int in place of the float used by the horizontal variants.
     */
    @Composable
    void VerticalGridComponent(
            @NotNull
            ListContent p0,
            int p1,
            @NotNull
            Function1<? super Action, Unit> p2,
            @NotNull
            Function1<? super ListContent, Unit> p3,
            @Nullable
            Composer p4,
            int p5
    );

    /**
     * Vertical list takes only the list and the two callbacks.
     */
    @Composable
    void VerticalListComponent(
            @NotNull
            ListContent p0,
            @NotNull
            Function1<? super Action, Unit> p1,
            @NotNull
            Function1<? super ListContent, Unit> p2,
            @Nullable
            Composer p3,
            int p4
    );
}
