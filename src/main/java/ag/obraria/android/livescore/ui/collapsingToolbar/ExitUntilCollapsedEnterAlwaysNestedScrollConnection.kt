/*
 * Routes vertical nested scroll and fling from a child to the collapsing toolbar state. Each delta
 * goes to the toolbar both before the child scrolls and again with whatever the child leaves, and
 * only the vertical part the toolbar takes is reported as consumed.
 */
package ag.obraria.android.livescore.ui.collapsingToolbar

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ExitUntilCollapsedEnterAlwaysNestedScrollConnection(
    private val toolbarState: CollapsingToolbarState,
    private val flingBehavior: FlingBehavior,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Horizontal movement is never consumed, so x stays 0.
        return Offset(0f, toolbarState.dispatchRawDelta(available.y))
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return Offset(0f, toolbarState.dispatchRawDelta(available.y))
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val velocityLeft = toolbarState.fling(flingBehavior, available.y)
        // The consumed velocity is what the toolbar's fling used up: 1000 available with 300 left
        // reports 700.
        return Velocity(0f, available.y - velocityLeft)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val velocityLeft = toolbarState.fling(flingBehavior, available.y)
        return Velocity(0f, available.y - velocityLeft)
    }
}
