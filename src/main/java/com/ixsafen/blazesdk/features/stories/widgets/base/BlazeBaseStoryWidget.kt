/*
 * Lists stories in a widget and opens the stories player when one is tapped. initWidget sets up
 * the base widget, stores the player style on the view model with the loading settings, tells the
 * delegate that loading started, and then starts the view model. openPlayer builds the player's
 * arguments from this state: the widget id, the style and caching level kept on the view model,
 * and the ids of the items the adapter holds at that moment.
 */
package com.ixsafen.blazesdk.features.stories.widgets.base

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.ViewModelProvider
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.stories.models.args.StoriesPlayerActivityArgs
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesPlayerActivity
import com.ixsafen.blazesdk.features.stories.widgets.viewmodels.StoriesWidgetViewModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

/** A widget listing stories: its view model loads the stories of the data source for the widget id. */
abstract class BlazeBaseStoryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseWidget(context, attrs, defStyleAttr, defStyleRes) {

    override val playerType: BlazePlayerType = BlazePlayerType.STORIES

    /**
     * ViewModelProvider keys the instance by class in this widget's own viewModelStore, so every
     * access returns the same StoriesWidgetViewModel for as long as that store lives; it is
     * created on first use.
     */
    override val viewModel: StoriesWidgetViewModel by lazy {
        ViewModelProvider.create(viewModelStore)[StoriesWidgetViewModel::class.java]
    }

    /**
     * Sets the widget up and starts loading its stories; the delegate hears when the load starts
     * and ends.
     */
    @JvmOverloads
    fun initWidget(
        layout: BlazeWidgetLayout,
        playerStyle: BlazeStoryPlayerStyle? = null,
        source: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel = com.ixsafen.blazesdk.shared.BlazeSDK.cachingLevel,
        widgetId: String,
        widgetRemoteId: String? = null,
        delegate: BlazeWidgetDelegate,
        shouldOrderWidgetByReadStatus: Boolean = true,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>? = null,
        onWidgetItemClickHandler: ((itemId: String) -> BlazeWidgetItemClickHandlerState)? = null,
    ) {
        // The base widget is set up before the view model is touched, so the layout, delegate,
        // style overrides and click handler are in place before loading starts.
        setupWidget(layout, widgetId, delegate, perItemStyleOverrides, onWidgetItemClickHandler)
        // The style is kept on the view model, and openPlayer reads it back from there.
        viewModel.playerStyle = playerStyle
        // setup only records the id, source, caching level and read-status ordering; initialize
        // uses them, so setup must run first.
        viewModel.setup(widgetId, source, cachingLevel, shouldOrderWidgetByReadStatus)
        // This is reported before initialize, so the start notice comes before anything initialize
        // triggers.
        delegate.onDataLoadStarted(playerType, widgetId)
        viewModel.initialize()
    }

    /** Opens the stories player at the tapped story; it pages through the stories this widget shows. */
    override fun openPlayer(item: WidgetItemModel) {
        // The tapped item's id selects the story, and playerContent lists the ids of all items in
        // the adapter when the tap happens, in adapter order. pageId is null, and ads are off
        // (NONE) for players opened from a widget.
        StoriesPlayerActivity.start(
            context,
            StoriesPlayerActivityArgs(
                playerStyle = viewModel.playerStyle,
                storyId = item.id,
                pageId = null,
                widgetId = widgetId,
                widgetType = getWidgetType(),
                playerContent = adapter.currentList.map { it.id },
                adsConfigType = BlazeStoriesAdsConfigType.NONE,
                cachingLevel = viewModel.getCachingLevel(),
                broadcasterId = null,
                clientSourceId = null,
                shouldOrderContentByReadStatus = viewModel.isRefresh,
                isMultiStory = true,
                entryContentId = null,
            )
        )
    }
}
