/*
 * Wires a moments listing widget to its view model and the moments player. initWidget runs in a
 * set order: base widget setup, then the view model is given the widget id, data source, caching
 * level and read-status ordering, then the delegate hears that loading started, and only then does
 * the view model initialize. A tapped item opens the moments player with the widget id as both
 * entry and broadcaster id, the item's id as the starting moment, and the view model's data source
 * label and caching level.
 */
package com.ixsafen.blazesdk.features.moments.widgets.base

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.ViewModelProvider
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.models.args.MomentsPlayerActivityArgs
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerActivity
import com.ixsafen.blazesdk.features.moments.widgets.viewmodels.MomentsWidgetViewModel
import com.ixsafen.blazesdk.players.models.PlaybackStateType
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

/** A widget listing moments: its view model loads the moments of the data source for the widget id. */
abstract class BlazeBaseMomentsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseWidget(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The same type is passed to the delegate with the widget id when loading starts.
     */
    override val playerType: BlazePlayerType = BlazePlayerType.MOMENTS

    /**
     * Lazy, so the view model is fetched from viewModelStore on first use, in initWidget or
     * openPlayer, and later uses get that same instance.
     */
    override val viewModel: MomentsWidgetViewModel by lazy {
        ViewModelProvider.create(viewModelStore)[MomentsWidgetViewModel::class.java]
    }

    /**
     * Sets the widget up and starts loading its moments; the delegate hears when the load starts
     * and ends.
     */
    @JvmOverloads
    fun initWidget(
        layout: BlazeWidgetLayout,
        source: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel = com.ixsafen.blazesdk.shared.BlazeSDK.cachingLevel,
        widgetId: String,
        delegate: BlazeWidgetDelegate,
        shouldOrderWidgetByReadStatus: Boolean = true,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>? = null,
        onWidgetItemClickHandler: ((itemId: String) -> BlazeWidgetItemClickHandlerState)? = null,
    ) {
        // The base widget is set up first, before the view model is configured or any load begins.
        setupWidget(layout, widgetId, delegate, perItemStyleOverrides, onWidgetItemClickHandler)
        viewModel.setup(widgetId, source, cachingLevel, shouldOrderWidgetByReadStatus)
        // The delegate gets its start notice before initialize runs, so it comes ahead of the
        // load.
        delegate.onDataLoadStarted(playerType, widgetId)
        viewModel.initialize()
    }

    /** Opens the moments player at the tapped moment; it pages through the moments this widget shows. */
    override fun openPlayer(item: WidgetItemModel) {
        // The ads config type is NONE, so this player session asks for no ad placeholders.
        MomentsPlayerActivity.launch(
            context,
            MomentsPlayerActivityArgs(
                playerStyle = null,
                entryId = widgetId,
                broadcasterId = widgetId,
                analyticsLabelExpressionRepresentation = viewModel.getDataSourceType().stringRepresentation,
                widgetType = getWidgetType(),
                playerSessionTracker = PlayerSessionTracker.NamedPlaybackState.Source(PlaybackStateType.VIEW),
                momentsAdsConfigType = BlazeMomentsAdsConfigType.NONE,
                momentId = item.id,
                cachingLevel = viewModel.getCachingLevel(),
            )
        )
    }
}
