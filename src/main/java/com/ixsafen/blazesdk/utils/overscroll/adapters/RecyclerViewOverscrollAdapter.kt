/*
 * Supplies a RecyclerView with an over/underscroll strategy for its linear or staggered grid
 * layout. The strategy is either derived from the layout manager's orientation or passed in
 * explicitly, and once set it never changes. The two constructors that take an
 * ItemTouchHelper.Callback first build the adapter as their shorter counterparts do. They then
 * attach an ItemTouchHelper to the same RecyclerView, whose callback wraps the given one together
 * with this adapter.
 */
package com.ixsafen.blazesdk.utils.overscroll.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Overscroll adapter for a `RecyclerView` that uses a linear or staggered grid layout manager.
 */
class RecyclerViewOverscrollAdapter : OverscrollAdapter {
    override var enabled: Boolean = false

    val recyclerView: RecyclerView

    /**
     * Implementation strategy to use on over/underscroll.
     */
    val strategy: OverscrollImpl

    constructor(
        recyclerView: RecyclerView,
    ) {
        this.recyclerView = recyclerView
        // The layout manager must already be set, since a null one also falls to the throwing
        // branch. For example, a horizontal LinearLayoutManager yields HorizontalOverscroll, and
        // any orientation other than HORIZONTAL yields VerticalOverscroll.
        strategy =
            when (val layoutManager = recyclerView.layoutManager) {
                is LinearLayoutManager, is StaggeredGridLayoutManager -> {
                    when (
                        val orientation =
                            when (layoutManager) {
                                is LinearLayoutManager -> layoutManager.orientation
                                is StaggeredGridLayoutManager -> layoutManager.orientation
                                else -> null
                            }
                    ) {
                        RecyclerView.HORIZONTAL -> HorizontalOverscroll(this)
                        RecyclerView.VERTICAL -> VerticalOverscroll(this)
                        else -> VerticalOverscroll(this)
                    }
                }
                else ->
                    throw IllegalArgumentException(
                        "Recycler views with custom layout managers" +
                            " are not supported by this adapter out of the box." +
                            "Try implementing and providing an explicit 'impl' parameter to the other c'tors," +
                            " or otherwise create a custom adapter subclass of your own.",
                    )
            }
    }

    /**
     * Skips the layout manager check, so a custom or absent layout manager is accepted here.
     */
    constructor(
        recyclerView: RecyclerView,
        impl: OverscrollImpl,
    ) {
        this.recyclerView = recyclerView
        this.strategy = impl
    }

    /**
     * Delegating to the single-argument constructor means the same layout manager rules and
     * exception apply before the touch helper is attached.
     */
    constructor(
        recyclerView: RecyclerView,
        itemTouchHelperCallback: ItemTouchHelper.Callback,
    ) : this(recyclerView) {
        ItemTouchHelper(ItemTouchCallbackAdapter(itemTouchHelperCallback, this))
            .attachToRecyclerView(recyclerView)
    }

    /**
     * Keeps the caller's strategy and then attaches the touch helper, so custom layout managers
     * work here too.
     */
    constructor(
        recyclerView: RecyclerView,
        impl: OverscrollImpl,
        itemTouchHelperCallback: ItemTouchHelper.Callback,
    ) : this(recyclerView, impl) {
        ItemTouchHelper(ItemTouchCallbackAdapter(itemTouchHelperCallback, this))
            .attachToRecyclerView(recyclerView)
    }
}
