/*
 * Builds a WidgetItemsAdapter over the circles row preset inside a real horizontal RecyclerView.
 * It submits three stories and lays the list out at 1000 by 300, so the adapter creates and binds
 * one view per item. The assertions read each bound WidgetItemCustomView for its title text,
 * status-indicator visibility and title colour across the read and live combinations. One of these
 * cases is a per-item override keyed by an extra-info pair. Finally, a click on the second child
 * is checked to reach onWidgetClicked with the story id and a thumbnail format.
 */
package com.ixsafen.blazesdk.widgets

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.utils.ui.ContainerSizeProvider
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.ui.WidgetItemCustomView
import com.ixsafen.blazesdk.widgets.ui.adapters.WidgetItemsAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stories row's items: one view per story, styled by its read/live state, a tap reporting the story. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetItemsAdapterTest {

    /**
     * Sets only id, title, the read and live flags and the extra info; every other constructor
     * argument is empty or null.
     */
    private fun item(id: String, title: String, isRead: Boolean, isLive: Boolean, extraInfo: Map<String, String> = emptyMap()) =
        WidgetItemModel(id, title, emptyList(), isRead, isLive, null, extraInfo, null, null, null)

    @Test
    fun showsOneStyledViewPerStoryAndReportsTaps() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BlazeSDK.setApplication(app)
        val clicked = mutableListOf<Pair<String, ThumbnailFormat>>()
        val layout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles
        // Items whose extra info says team=hbl show no status indicator.
        val overrides = mutableMapOf(
            BlazeWidgetItemCustomMapping("team", "hbl") to BlazeWidgetItemStyleOverrides(
                statusIndicator = layout.widgetItemStyle.statusIndicator.copy(isVisible = false)
            )
        )
        val adapter = WidgetItemsAdapter(
            containerSizeProvider = object : ContainerSizeProvider {
                override fun getContainerWidth() = 1000
                override fun getContainerHeight() = 300
            },
            widgetLayout = layout,
            perItemStyleOverrides = overrides,
            onWidgetClicked = { item, format -> clicked += item.id to format },
            onWidgetDrew = { _, _, _, _, _ -> },
            accessibilityIdentifierPrefix = "stories",
            blazeViewType = BlazeViewType.ROW_VIEW,
            widgetId = "storywidget-schedule-hbl",
        )
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
        adapter.submitList(
            listOf(
                item("st-1", "Spieltag 3: Vorschau", isRead = false, isLive = true),
                item("st-2", "Tor des Monats", isRead = true, isLive = false),
                item("st-3", "Live aus Kiel", isRead = false, isLive = true, extraInfo = mapOf("team" to "hbl")),
            )
        )
        // An exact measure and layout pass makes the RecyclerView create and bind its children.
        // Without it, childCount would be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 300)

        // Each child is the item's root view, and the styled custom view is looked up inside it by
        // R.id.widget_item_view. The views follow item order.
        val views = (0 until list.childCount).map { list.getChildAt(it).findViewById<WidgetItemCustomView>(R.id.widget_item_view) }
        assertEquals(listOf("Spieltag 3: Vorschau", "Tor des Monats", "Live aus Kiel"), views.map { it.title.text.toString() })
        // Live and unread: LIVE shown, unread title colour; read: no indicator, read title colour.
        assertEquals(View.VISIBLE, views[0].statusIndicator.visibility)
        assertEquals("LIVE", views[0].statusIndicator.text.toString())
        assertEquals(layout.widgetItemStyle.title.unreadState.textColor, views[0].title.currentTextColor)
        assertEquals(View.GONE, views[1].statusIndicator.visibility)
        assertEquals(layout.widgetItemStyle.title.readState.textColor, views[1].title.currentTextColor)
        // st-3 is live and unread like st-1, yet its indicator is gone because its extra info
        // matches the team=hbl override.
        assertEquals(View.GONE, views[2].statusIndicator.visibility)

        // The click goes to the row child, not to the inner custom view. The second item is read
        // and not live, and is reported as ThumbnailFormat.STATIC.
        list.getChildAt(1).performClick()
        assertEquals(listOf("st-2" to ThumbnailFormat.STATIC), clicked)
    }
}
