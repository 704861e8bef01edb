/*
 * Base view for a videos widget. initWidget passes the layout, widget id, delegate, per-item
 * overrides and click handler to the shared widget setup. It then gives the player style and data
 * source to a VideosWidgetViewModel, tells the delegate the load has started, and starts the view
 * model's load. Tapping an item opens VideosPlayerActivity full screen, maximized, at that item's
 * video. The view model must be set up before openPlayer runs, because openPlayer reads its style
 * and caching level.
 */
package com.ixsafen.blazesdk.features.videos.widgets.base

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.ViewModelProvider
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.videos.widgets.viewmodels.VideosWidgetViewModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.features.videos.models.args.VideosPlayerActivityArgs
import com.ixsafen.blazesdk.features.videos.models.ui.FromStatic
import com.ixsafen.blazesdk.features.videos.models.ui.PlayerPresentationMode
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayerActivity
import com.ixsafen.blazesdk.players.models.PlaybackStateType
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel

/** A widget listing videos: its view model loads the videos of the data source for the widget id. */
abstract class BlazeBaseVideosWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseWidget(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Reported to the delegate as the player type when each load starts.
     */
    override val playerType: BlazePlayerType = BlazePlayerType.VIDEOS

    /**
     * Created on first use from this view's own view model store. Repeated reads return the same
     * instance, because the provider keeps one view model per class in that store.
     */
    override val viewModel: VideosWidgetViewModel by lazy {
        ViewModelProvider.create(viewModelStore)[VideosWidgetViewModel::class.java]
    }

    /**
     * Sets the widget up and starts loading its videos; the delegate hears when the load starts
     * and ends.
     */
    @JvmOverloads
    fun initWidget(
        layout: BlazeWidgetLayout,
        playerStyle: BlazeVideosPlayerStyle = BlazeVideosPlayerStyle(),
        source: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel = com.ixsafen.blazesdk.shared.BlazeSDK.cachingLevel,
        widgetId: String,
        delegate: BlazeWidgetDelegate,
        shouldOrderWidgetByReadStatus: Boolean = true,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>? = null,
        onWidgetItemClickHandler: ((itemId: String) -> BlazeWidgetItemClickHandlerState)? = null,
    ) {
        setupWidget(layout, widgetId, delegate, perItemStyleOverrides, onWidgetItemClickHandler)
        viewModel.style = playerStyle
        // setup runs before initialize so the view model already has the widget id, source,
        // caching level and read-status ordering when the load begins.
        viewModel.setup(widgetId, source, cachingLevel, shouldOrderWidgetByReadStatus)
        // The delegate hears of the start before initialize runs, so a load that ends quickly
        // cannot be reported before its start.
        delegate.onDataLoadStarted(playerType, widgetId)
        viewModel.initialize()
    }

    /** Opens the videos player full screen at the tapped video; it pages through the videos this widget shows. */
    override fun openPlayer(item: WidgetItemModel) {
        // Both entryId and broadcasterId carry the widget id. No ads config or analytics label is
        // passed, and the player opens at item.id.
        VideosPlayerActivity.startActivity(
            context,
            VideosPlayerActivityArgs(
                playerPresentationMode = PlayerPresentationMode.FullscreenLayout(
                    displayMode = PlayerPresentationMode.DisplayMode.Maximized(FromStatic),
                    maximizedStyle = viewModel.style,
                    minimizedStyle = viewModel.style,
                ),
                entryId = widgetId,
                broadcasterId = widgetId,
                analyticsLabelExpressionRepresentation = null,
                widgetType = getWidgetType(),
                playerSessionTracker = PlayerSessionTracker.NamedPlaybackState.Source(PlaybackStateType.VIEW),
                videosAdsConfigType = BlazeVideosAdsConfigType.NONE,
                videoId = item.id,
                cachingLevel = viewModel.getCachingLevel(),
            ),
        )
    }
}
