/*
 * Stores the toolbar, row ids, measured layouts, size limits, measure scope and top and bottom
 * spacing at construction so that placement can run later. Compose calls invoke with a placement
 * scope, and invoke forwards every stored value, in constructor order, to CollapsingToolbar.place
 * and returns its result.
 */
package ag.obraria.android.livescore.ui.collapsingToolbar;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CollapsingToolbarPlacement implements Function1 {
    public final int $bottomSpace;
    public final int $maxHeight;
    public final int $maxWidth;
    public final List $rowIds;
    public final MeasureScope $scope;
    public final int $topSpace;
    public final List $toolbarLayouts;
    public final CollapsingToolbar toolbar;

    public CollapsingToolbarPlacement(CollapsingToolbar collapsingToolbar, List rowIds, List toolbarLayouts, int maxWidth, int maxHeight, MeasureScope scope, int topSpace, int bottomSpace) {
        this.toolbar = collapsingToolbar;
        this.$rowIds = rowIds;
        this.$toolbarLayouts = toolbarLayouts;
        this.$maxWidth = maxWidth;
        this.$maxHeight = maxHeight;
        this.$scope = scope;
        this.$topSpace = topSpace;
        this.$bottomSpace = bottomSpace;
    }

    @Override
    public final Object invoke(Object placementScope) {
        // The argument is cast to Placeable.PlacementScope, so any other type throws
        // ClassCastException before place runs.
        return CollapsingToolbar.place(this.toolbar, this.$rowIds, this.$toolbarLayouts, this.$maxWidth, this.$maxHeight, this.$scope, this.$topSpace, this.$bottomSpace, (Placeable.PlacementScope) placementScope);
    }
}
