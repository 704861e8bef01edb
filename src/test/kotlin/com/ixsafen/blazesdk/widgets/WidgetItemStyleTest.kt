/*
 * Tests how a remote status-indicator state style is merged into the live-unread state of the
 * circles row preset, and that preset reads and deep copies share no mutable style objects. The
 * first test sets a local value and snapshots the state with copy(). It then applies a DTO that
 * mixes null, valid, unusable and explicitly cleared fields, and compares every field with the
 * snapshot. The second test checks that an empty colour string leaves the background colour as it
 * was. Each test registers the application with BlazeSDK before it reads the preset.
 */
package com.ixsafen.blazesdk.widgets

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.models.OverridableValueRemoteDto
import com.ixsafen.blazesdk.widgets.models.WidgetItemStatusIndicatorStateStyleRemoteDto
import com.ixsafen.blazesdk.widgets.models.WidgetItemTextStyleRemoteDto
import com.ixsafen.blazesdk.widgets.models.applyStatusIndicatorStateStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stories row's item style: the preset the app edits, and a remote style laid over it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetItemStyleTest {

    @Test
    fun remoteStatusIndicatorStyleOverridesOnlyWhatItCarries() {
        BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())
        val layout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles
        val live = layout.widgetItemStyle.statusIndicator.liveUnreadState
        // A non-null ratio is set first, so that the later assertNull shows the DTO's empty
        // OverridableValueRemoteDto cleared it and did not just keep a null.
        live.cornerRadiusRatio = 0.3f
        // Snapshot taken before the merge; the fields the DTO leaves alone are compared against it
        // afterwards.
        val before = live.copy()

        WidgetItemStatusIndicatorStateStyleRemoteDto(
            isVisible = null,
            text = "JETZT LIVE",
            textStyle = WidgetItemTextStyleRemoteDto(null, "#00FF00", null, 1, null, null, null),
            backgroundColor = "#FF0000",
            backgroundImage = null,
            // Not a colour: the local one stays.
            borderColor = "no-colour",
            borderWidth = 3,
            cornerRadius = null,
            // Present with no value: the local ratio is cleared.
            cornerRadiusRatio = OverridableValueRemoteDto(null),
        ).applyStatusIndicatorStateStyle(live)

        // Fields the DTO carries replace the local ones. A colour string such as "#FF0000" becomes
        // the ARGB int 0xFFFF0000 with full alpha, and the int borderWidth 3 becomes BlazeDp(3).
        assertEquals("JETZT LIVE", live.text)
        assertEquals(0xFFFF0000.toInt(), live.backgroundColor)
        assertEquals(0xFF00FF00.toInt(), live.textStyle.textColor)
        assertEquals(1, live.textStyle.maxLines)
        assertEquals(BlazeDp(3), live.borderWidth)
        assertNull(live.cornerRadiusRatio)
        // Null fields keep their local values, and so does the unparseable border colour. A null
        // textSize inside the text style also leaves the local size unchanged.
        assertEquals(before.isVisible, live.isVisible)
        assertEquals(before.borderColor, live.borderColor)
        assertEquals(before.cornerRadius, live.cornerRadius)
        assertEquals(before.textStyle.textSize, live.textStyle.textSize, 0f)

        // Each read of the preset is a new layout, and a deep copy shares no style with its source.
        assertNotSame(layout, BlazeWidgetLayout.Presets.StoriesWidget.Row.circles)
        // A fresh read still reports a text size of 10, the same value the merged state kept,
        // because the DTO's text style gave no size.
        assertEquals(10f, BlazeWidgetLayout.Presets.StoriesWidget.Row.circles.widgetItemStyle.statusIndicator.liveUnreadState.textStyle.textSize, 0f)
        // The deep copy's nested text size and image border width are changed. The original still
        // shows 10 and BlazeDp(2) afterwards, so no nested style object is shared with the copy.
        val copy = layout.blazeDeepCopy()
        copy.widgetItemStyle.statusIndicator.liveUnreadState.textStyle.textSize = 8f
        copy.widgetItemStyle.image.border.unreadState.width = BlazeDp(5)
        assertEquals(10f, live.textStyle.textSize, 0f)
        assertEquals(BlazeDp(2), layout.widgetItemStyle.image.border.unreadState.width)
    }

    @Test
    fun remoteStyleWithAnEmptyColourKeepsTheLocalColour() {
        BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())
        val live = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles.widgetItemStyle.statusIndicator.liveUnreadState
        // Snapshot of the untouched preset state, taken before the merge.
        val before = live.copy()

        WidgetItemStatusIndicatorStateStyleRemoteDto(
            isVisible = null,
            text = null,
            textStyle = null,
            backgroundColor = "",
            backgroundImage = null,
            borderColor = null,
            borderWidth = null,
            cornerRadius = null,
            cornerRadiusRatio = null,
        ).applyStatusIndicatorStateStyle(live)

        // Every other DTO field is null, so backgroundColor is the only field that could change.
        // An empty string is not applied as a colour.
        assertEquals(before.backgroundColor, live.backgroundColor)
    }
}
