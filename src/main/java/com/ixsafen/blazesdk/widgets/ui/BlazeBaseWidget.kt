package com.ixsafen.blazesdk.widgets.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.utils.ui.ContainerSizeProvider
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.ui.adapters.WidgetItemsAdapter
import com.ixsafen.blazesdk.widgets.viewmodels.BaseWidgetViewModel

/**
 * A widget: a list of content thumbnails laid out by the subclass (row or grid), filled from its
 * view model. Load start and end go to the host's delegate; taps go to the item click handler.
 */
abstract class BlazeBaseWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ContainerSizeProvider {

    internal abstract fun getWidgetLayoutManager(): RecyclerView.LayoutManager

    internal abstract fun getItemDecoration(): RecyclerView.ItemDecoration

    abstract fun getWidgetType(): WidgetType

    /** The player type whose content this widget lists. */
    internal abstract val playerType: BlazePlayerType

    internal abstract val viewModel: BaseWidgetViewModel

    /** Holds this widget's view model; cleared when the host is destroyed. */
    internal val viewModelStore = ViewModelStore()

    var widgetLayout: BlazeWidgetLayout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles
        protected set

    var widgetId: String = ""
        protected set

    internal var widgetDelegate: BlazeWidgetDelegate? = null
    internal var onWidgetItemClickHandler: ((itemId: String) -> BlazeWidgetItemClickHandlerState)? = null
    internal var lifecycleOwner: LifecycleOwner? = null

    private val recyclerView = RecyclerView(context).also {
        it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        it.clipToPadding = false
        addView(it)
    }

    internal lateinit var adapter: WidgetItemsAdapter
        private set

    /** Items arrive here; an error state keeps the items shown and reports the error. */
    internal val itemsObserver = Observer<BaseWidgetViewModel.State> { state ->
        when (state) {
            is BaseWidgetViewModel.State.Success -> {
                adapter.submitList(state.items)
                widgetDelegate?.onDataLoadComplete(playerType, widgetId, state.items.size, BlazeResult.Success(Unit))
            }
            is BaseWidgetViewModel.State.Error ->
                widgetDelegate?.onDataLoadComplete(playerType, widgetId, adapter.itemCount, state.error)
        }
    }

    private val hostObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = onWidgetResumed()

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            viewModel.items.removeObserver(itemsObserver)
            lifecycleOwner = null
            viewModelStore.clear()
        }
    }

    /** Sets up the list with the layout and overrides; the subclass then starts its view model. */
    internal fun setupWidget(
        layout: BlazeWidgetLayout,
        widgetId: String,
        delegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>?,
        onWidgetItemClickHandler: ((itemId: String) -> BlazeWidgetItemClickHandlerState)?,
    ) {
        this.widgetLayout = layout
        this.widgetId = widgetId
        this.widgetDelegate = delegate
        this.onWidgetItemClickHandler = onWidgetItemClickHandler
        adapter = WidgetItemsAdapter(
            containerSizeProvider = this,
            widgetLayout = layout,
            perItemStyleOverrides = perItemStyleOverrides?.toMutableMap() ?: mutableMapOf(),
            onWidgetClicked = ::onItemClicked,
            onWidgetDrew = { _, _, _, _, _ -> },
            accessibilityIdentifierPrefix = widgetId,
            blazeViewType = if (getWidgetType() == WidgetType.GRID) BlazeViewType.GRID_VIEW else BlazeViewType.ROW_VIEW,
            widgetId = widgetId,
        )
        recyclerView.layoutManager = getWidgetLayoutManager()
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(getItemDecoration())
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(BlazeBaseWidgetScrollListener(this))
        findViewTreeLifecycleOwner()?.let(::attachToLifecycle)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()?.let(::attachToLifecycle)
    }

    private fun attachToLifecycle(owner: LifecycleOwner) {
        if (lifecycleOwner === owner || !::adapter.isInitialized) return
        lifecycleOwner?.lifecycle?.removeObserver(hostObserver)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(hostObserver)
        viewModel.items.removeObserver(itemsObserver)
        viewModel.items.observe(owner, itemsObserver)
    }

    private fun onItemClicked(item: WidgetItemModel, thumbnailFormat: ThumbnailFormat) {
        try {
            widgetDelegate?.onItemClicked(widgetId, item.id, item.title)
            // The app may take the tap over; otherwise the SDK opens its player at the tapped item.
            if (onWidgetItemClickHandler?.invoke(item.id) != BlazeWidgetItemClickHandlerState.HANDLED_BY_APP) openPlayer(item)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** Opens the player of this widget's content at [item]; each content type's widget overrides it. */
    internal open fun openPlayer(item: WidgetItemModel) {}

    /** Reloads the content; the delegate hears of the start here and of the end with the items. */
    fun reloadData(useCacheIfAvailable: Boolean = true) {
        widgetDelegate?.onDataLoadStarted(playerType, widgetId)
        viewModel.refreshStories()
    }

    internal open fun onWidgetResumed() {
        handleListScrolled()
    }

    /** The first fully visible item is the one whose thumbnail may animate. */
    internal fun handleListScrolled() {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstCompletelyVisibleItemPosition()
        if (first != RecyclerView.NO_POSITION) adapter.animatedPosition = first
    }

    override fun getContainerWidth(): Int = width

    override fun getContainerHeight(): Int = height
}
