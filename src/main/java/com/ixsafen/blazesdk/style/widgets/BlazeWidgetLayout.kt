/*
 * Describes how a widget lays out its items and supplies a ready preset. BlazeWidgetLayout pairs
 * one BlazeWidgetItemStyle with a column count and the spacing between items.
 * Presets.StoriesWidget.Row.circles is a getter that builds a new layout, with a new item style
 * from circleItemStyle, on every read, so changing one returned layout leaves later reads
 * unchanged. The private helpers build each state style from the shared colour constants.
 */
package com.ixsafen.blazesdk.style.widgets

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition

/**
 * The layout of a widget: its item style, the number of columns (grids) and the spacing between
 * items. The presets give a new layout on each read, so a host may change it freely.
 */
@Keep
data class BlazeWidgetLayout(
    var widgetItemStyle: BlazeWidgetItemStyle,
    var columns: Int,
    var horizontalItemsSpacing: BlazeDp,
    var verticalItemsSpacing: BlazeDp,
) {
    /** The columns a grid lays out; never fewer than one. */
    internal val updatedColumns: Int get() = columns.coerceAtLeast(1)

    /**
     * Presets are grouped by widget type and then by arrangement, and each preset is a computed
     * property rather than a stored value.
     */
    @Keep
    object Presets {
        @Keep
        object StoriesWidget {
            @Keep
            object Row {
                /** Round images in one row, the title below each, LIVE at the image's bottom edge. */
                val circles: BlazeWidgetLayout
                    get() = BlazeWidgetLayout(
                        widgetItemStyle = circleItemStyle(),
                        columns = 1,
                        horizontalItemsSpacing = BlazeDp(8),
                        verticalItemsSpacing = BlazeDp(0),
                    )
            }
        }

        // These are opaque ARGB colours. Each hex literal is too large for an Int, so it is a
        // Long, and toInt() turns it into the Int that the style fields take.
        private const val WHITE = 0xFFFFFFFF.toInt()
        private const val BLACK = 0xFF000000.toInt()
        private const val GREY = 0xFF9E9E9E.toInt()
        private const val LIGHT_GREY = 0xFFD6D6D6.toInt()
        private const val BLUE = 0xFF1E88E5.toInt()
        private const val RED = 0xFFE53935.toInt()
        private const val DARK_RED = 0xFF8E2B29.toInt()
        // Alpha is zero, so nothing is drawn, and the literal already fits an Int.
        private const val TRANSPARENT = 0x00000000

        // Zero on all four sides. Each call returns a new instance, so no two styles share one.
        private fun noInsets() = BlazeInsets(BlazeDp(0), BlazeDp(0), BlazeDp(0), BlazeDp(0))

        // Every border is 2 dp wide with a 2 dp gap to the image; only visibility and colour
        // differ between states.
        private fun border(visible: Boolean, color: Int) =
            BlazeWidgetItemImageContainerBorderStateStyle(isVisible = visible, color = color, width = BlazeDp(2), margin = BlazeDp(2))

        // Only colour, size and line count are set, so font, letter spacing, line height and
        // gravity stay null.
        private fun text(color: Int, size: Float, lines: Int) =
            BlazeWidgetItemTextStyle(textColor = color, textSize = size, maxLines = lines)

        private fun indicator(visible: Boolean, label: String, background: Int) =
            BlazeWidgetItemStatusIndicatorStateStyle(
                isVisible = visible,
                text = label,
                textStyle = text(WHITE, 10f, 1),
                backgroundColor = background,
                borderColor = TRANSPARENT,
                borderWidth = BlazeDp(0),
                cornerRadius = BlazeDp(4),
            )

        // The preset badge is hidden and has no text in every state. If shown, it is a 16 dp red
        // square with 8 dp corners; that radius is half the side, so it draws as a circle.
        private fun badge() = BlazeWidgetItemBadgeStateStyle(
            isVisible = false,
            text = null,
            textStyle = text(WHITE, 10f, 1),
            width = BlazeDp(16),
            height = BlazeDp(16),
            backgroundColor = RED,
            borderColor = TRANSPARENT,
            borderWidth = BlazeDp(0),
            cornerRadius = BlazeDp(8),
        )

        // A ratio of 1 makes the image square, and a cornerRadiusRatio of 0.5 of its width turns
        // it into a circle, taking precedence over the zero cornerRadius. The border colour marks
        // the state: red for live unread, dark red for live read, blue for unread and light grey
        // for read. The LIVE indicator is centred on the image's bottom edge and shows only in the
        // live states. The badge sits at the top end.
        private fun circleItemStyle() = BlazeWidgetItemStyle(
            image = BlazeWidgetItemImageStyle(
                thumbnailType = BlazeWidgetItemImageStyle.BlazeThumbnailType.VERTICAL_TWO_BY_THREE,
                cornerRadius = BlazeDp(0),
                cornerRadiusRatio = 0.5f,
                ratio = 1f,
                border = BlazeWidgetItemImageContainerBorderStyle(
                    liveUnreadState = border(true, RED),
                    liveReadState = border(true, DARK_RED),
                    unreadState = border(true, BLUE),
                    readState = border(true, LIGHT_GREY),
                ),
            ),
            title = BlazeWidgetItemTitleStyle(
                isVisible = true,
                readState = text(GREY, 12f, 2),
                unreadState = text(BLACK, 12f, 2),
                margins = BlazeInsets(BlazeDp(0), BlazeDp(4), BlazeDp(0), BlazeDp(0)),
            ),
            statusIndicator = BlazeWidgetItemStatusIndicatorStyle(
                isVisible = true,
                position = BlazeObjectPositioning(BlazeObjectXPosition.CENTER_X, BlazeObjectYPosition.CENTER_TO_BOTTOM),
                margins = noInsets(),
                liveUnreadState = indicator(true, "LIVE", RED),
                liveReadState = indicator(true, "LIVE", DARK_RED),
                unreadState = indicator(false, "", TRANSPARENT),
                readState = indicator(false, "", TRANSPARENT),
            ),
            badge = BlazeWidgetItemBadgeStyle(
                position = BlazeObjectPositioning(BlazeObjectXPosition.END_TO_END, BlazeObjectYPosition.TOP_TO_TOP),
                margins = noInsets(),
                liveUnreadState = badge(),
                liveReadState = badge(),
                unreadState = badge(),
                readState = badge(),
            ),
        )
    }
}
