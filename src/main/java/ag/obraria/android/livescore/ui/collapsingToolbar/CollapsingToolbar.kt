/*
 * Lays out a toolbar whose height shrinks and grows with scrolling, with a body placed directly
 * below it. CollapsingToolbarState holds the height in snapshot state and clamps it between
 * minHeight and maxHeight. CollapsingToolbar rewrites those two bounds from its children's heights
 * on every measure pass, so they are only real after the first layout. Scroll deltas and flings go
 * through the state's inner ScrollableState, which clamps them and changes the height.
 * HblCollapsingToolbarScaffold measures the toolbar first, then the body, and with enabled routes
 * nested scrolling through the given connection.
 */
package ag.obraria.android.livescore.ui.collapsingToolbar

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlin.math.min

/**
 * Height of the collapsing toolbar between its smallest child ([minHeight]) and its tallest child
 * ([maxHeight]); scrolling by a positive delta expands it, a negative one collapses it.
 */
@Stable
class CollapsingToolbarState(initial: Int = Int.MAX_VALUE) : ScrollableState {
    /**
     * Snapshot state, so reading it during measure re-runs layout whenever scrolling changes it.
     * The default Int.MAX_VALUE starts the toolbar fully expanded, because the first maxHeight
     * assignment clamps it down.
     */
    var height: Int by mutableIntStateOf(initial)
        private set

    var minHeight: Int = 0
        /**
         * Raising the bound pulls height up with it, so height never stays below minHeight.
         */
        internal set(value) {
            field = value
            if (height < value) height = value
        }

    var maxHeight: Int = Int.MAX_VALUE
        /**
         * Lowering the bound pulls height down with it.
         */
        internal set(value) {
            field = value
            if (value < height) height = value
        }

    /** 0 when collapsed, 1 when fully expanded. */
    val progress: Float
        get() = if (minHeight == maxHeight) 0f
        else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    // Fractions of a pixel are kept until they add up to a whole one.
    private var deferredConsumption: Float = 0f

    /**
     * Clamps each delta so height stays within its bounds. For example, with height 100, minHeight
     * 40 and a delta of -80, it consumes max(-60, -80) = -60, and height becomes 40.
     */
    private val scrollableState = ScrollableState { value ->
        val consume = if (value < 0) {
            max(minHeight.toFloat() - height, value)
        } else {
            min(maxHeight.toFloat() - height, value)
        }
        // With three deltas of -0.4, the running total goes -0.4, then -0.8, then -1.2. Only the
        // third call moves height, by -1, and it keeps -0.2 for later.
        val current = consume + deferredConsumption
        val currentInt = current.toInt()
        if (current != 0f) {
            height += currentInt
            deferredConsumption = current - currentInt
        }
        // Returns the clamped delta, fractions included, rather than the whole pixels applied, so
        // callers see a partial delta as consumed.
        consume
    }

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    /**
     * Delegating to the inner state lets mutation priority and scroll-in-progress tracking come
     * from the standard ScrollableState.
     */
    override fun dispatchRawDelta(delta: Float): Float = scrollableState.dispatchRawDelta(delta)

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) =
        scrollableState.scroll(scrollPriority, block)

    /** Scrolls the toolbar by [pixels]: positive expands, negative collapses. */
    suspend fun scrollBy(pixels: Int): Float = (this as ScrollableState).scrollBy(pixels.toFloat())

    /** Animates the toolbar to its full height, starting after [delayMillis]. */
    suspend fun animateExpand(durationMillis: Int = 200, delayMillis: Int = 0) {
        // Starts from the current height, so the distance animated is maxHeight minus height.
        val anim = AnimationState(height.toFloat())
        // Running inside scroll takes the state's scroll lock, so this competes with user drags
        // and flings by priority.
        scroll {
            var prev = anim.value
            // Only the change since the previous frame is fed in. For example, going from 40 to
            // 200, the deltas add up to 160.
            anim.animateTo(maxHeight.toFloat(), tween(durationMillis, delayMillis)) {
                scrollBy(value - prev)
                prev = value
            }
        }
    }

    /** Flings the toolbar and returns the velocity it left over. */
    suspend fun fling(flingBehavior: FlingBehavior, velocity: Float): Float {
        // Holds the velocity the fling behaviour has not used once the fling inside the scroll
        // block ends.
        var left = velocity
        scroll {
            with(flingBehavior) {
                left = performFling(left)
            }
        }
        return left
    }
}

/** The toolbar's height and the body's offset below it. */
@Stable
class CollapsingToolbarScaffoldState(
    val toolbarState: CollapsingToolbarState,
    initialOffsetY: Int = 0
) {
    /**
     * The scaffold reads this in its measure block, so changing it moves the toolbar and the body.
     */
    val offsetY: MutableState<Int> = mutableStateOf(initialOffsetY)
}

/**
 * Keyed on toolbarState, so a different toolbar state gives a new scaffold state. Only offsetY is
 * saved here, because the toolbar state saves itself.
 */
@Composable
fun rememberCollapsingToolbarScaffoldState(
    toolbarState: CollapsingToolbarState = rememberCollapsingToolbarState()
): CollapsingToolbarScaffoldState = rememberSaveable(
    toolbarState,
    saver = Saver(
        save = { it.offsetY.value },
        restore = { CollapsingToolbarScaffoldState(toolbarState, it) }
    )
) {
    CollapsingToolbarScaffoldState(toolbarState)
}

/**
 * Only height is saved. minHeight and maxHeight are set again by the next layout, which also
 * clamps the restored height.
 */
@Composable
fun rememberCollapsingToolbarState(initial: Int = Int.MAX_VALUE): CollapsingToolbarState =
    rememberSaveable(
        saver = Saver(save = { it.height }, restore = { CollapsingToolbarState(it) })
    ) {
        CollapsingToolbarState(initial)
    }

/** How the toolbar answers the body's scrolling. */
enum class CaptionsAvailability {
    /**
     * This strategy ignores offsetY and passes only the toolbar state and the fling behaviour on.
     */
    ExitUntilCollapsedEnterAlways {
        override fun createConnection(
            offsetY: MutableState<Int>,
            toolbarState: CollapsingToolbarState,
            flingBehavior: FlingBehavior
        ): NestedScrollConnection = ExitUntilCollapsedEnterAlwaysNestedScrollConnection(toolbarState, flingBehavior);
    };

    abstract fun createConnection(
        offsetY: MutableState<Int>,
        toolbarState: CollapsingToolbarState,
        flingBehavior: FlingBehavior
    ): NestedScrollConnection
}

/**
 * The toolbar: its children are stacked at the top; it is as tall as the state's height, between
 * its smallest and its tallest child, and clips what lies below.
 */
@Composable
fun CollapsingToolbar(
    modifier: Modifier = Modifier,
    collapsingToolbarState: CollapsingToolbarState,
    content: @Composable () -> Unit
) {
    // Clipping cuts off children that are taller than the current height.
    Layout(content = content, modifier = modifier.clipToBounds()) { measurables, constraints ->
        val placeables = measurables.map {
            // Unbounded height lets each child report its natural height, and these heights become
            // the bounds.
            it.measure(constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity))
        }
        // Without children, both bounds and the width are 0.
        val minHeight = placeables.minOfOrNull { it.height }?.coerceIn(constraints.minHeight, constraints.maxHeight) ?: 0
        val maxHeight = placeables.maxOfOrNull { it.height }?.coerceIn(constraints.minHeight, constraints.maxHeight) ?: 0
        val maxWidth = placeables.maxOfOrNull { it.width }?.coerceIn(constraints.minWidth, constraints.maxWidth) ?: 0
        // The setters clamp height, so height is read after the bounds have been set.
        collapsingToolbarState.maxHeight = maxHeight
        collapsingToolbarState.minHeight = minHeight
        val height = collapsingToolbarState.height
        layout(maxWidth, height) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}

/**
 * The toolbar above the body; with [enabled] the body's scrolling goes through [nestedScrollConnection]
 * (made by [scrollStrategy]) to the toolbar, else the toolbar keeps its height.
 */
@Composable
fun HblCollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: CaptionsAvailability,
    nestedScrollConnection: NestedScrollConnection,
    enabled: Boolean,
    toolbarModifier: Modifier = Modifier,
    toolbar: @Composable () -> Unit,
    body: @Composable () -> Unit
) {
    Layout(
        content = {
            CollapsingToolbar(modifier = toolbarModifier, collapsingToolbarState = state.toolbarState, content = toolbar)
            body()
        },
        modifier = modifier.then(if (enabled) Modifier.nestedScroll(nestedScrollConnection) else Modifier)
    ) { measurables, constraints ->
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // The toolbar is the first child, so it is measured first. That also updates minHeight
        // before the body is measured below.
        val toolbarPlaceable = measurables[0].measure(looseConstraints)
        val offsetY = state.offsetY.value
        // The body gets the room left under the collapsed toolbar.
        val bodyPlaceables = measurables.drop(1).map {
            // For example, with maxHeight 800 and a collapsed toolbar of 56, the body may be up to
            // 744 tall.
            it.measure(
                looseConstraints.copy(
                    maxHeight = (constraints.maxHeight - state.toolbarState.minHeight).coerceAtLeast(0)
                )
            )
        }
        val width = max(toolbarPlaceable.width, bodyPlaceables.maxOfOrNull { it.width } ?: 0)
            .coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = max(toolbarPlaceable.height, bodyPlaceables.maxOfOrNull { it.height } ?: 0)
            .coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            toolbarPlaceable.placeRelative(0, offsetY)
            // The body starts at the toolbar's current height. With a toolbar of 200 and offsetY
            // 0, the body is placed at y = 200.
            bodyPlaceables.forEach { it.placeRelative(0, toolbarPlaceable.height + offsetY) }
        }
    }
}
