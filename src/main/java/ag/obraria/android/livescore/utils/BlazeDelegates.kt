/*
 * Supplies a delegate and a styled layout for a Blaze stories widget. The delegate factory closes
 * over a Context and two callbacks: WEB call-to-action links open in a Custom Tab, and each
 * finished data load reports onLoaded or onError by story count. styledCirclesLayout adjusts the
 * circles row preset's live badge, titles and spacing.
 */
package ag.obraria.android.livescore.utils

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

object BlazeDelegates {

    /**
     * Each call returns a new delegate, which keeps the given context for launching Custom Tabs.
     */
    fun getBlazeWidgetDelegate(
        context: Context,
        onLoaded: () -> Unit,
        onError: () -> Unit
    ) = object : BlazeWidgetDelegate {

        /**
         * Handle CTA click.
         */
        override fun onTriggerCTA(
            playerType: BlazePlayerType,
            id: String?,
            actionType: BlazeCTAActionType,
            actionParam: String
        ): Boolean {
            // Returns true only when the Custom Tab for a WEB action launches without throwing;
            // DEEPLINK always yields false.
            return when (actionType) {
                BlazeCTAActionType.DEEPLINK -> false
                BlazeCTAActionType.WEB -> {
                    try {
                        CustomTabsIntent.Builder().build()
                            .launchUrl(context, Uri.parse(actionParam))
                        true
                    } catch (e: java.lang.Exception) {
                        false
                    }
                }
            }
        }

        /**
         * Triggered on Blaze data load complete. Calls onError when no stories were loaded,
         * onLoaded otherwise.
         */
        override fun onDataLoadComplete(
            playerType: BlazePlayerType,
            id: String?,
            numOfStories: Int,
            result: BlazeResult<Unit>
        ) {
            // result is never inspected: zero stories calls onError whether the load succeeded or
            // failed, and any nonzero count calls onLoaded.
            if (numOfStories == 0) {
                onError()
            } else onLoaded()
        }
    }

    fun styledCirclesLayout(): BlazeWidgetLayout {
        // Read and unread states are set alike below, so titles and the live badge look the same
        // before and after a story is viewed.
        val widgetLayout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles

        // Status indicator [LIVE] text size
        widgetLayout.widgetItemStyle.statusIndicator.liveReadState.textStyle.textSize = 8f
        widgetLayout.widgetItemStyle.statusIndicator.liveUnreadState.textStyle.textSize = 8f

        // Status indicator position and bottom margin
        widgetLayout.widgetItemStyle.let { widgetItemStyle ->
            widgetItemStyle.statusIndicator.position.yPosition =
                BlazeObjectYPosition.BOTTOM_TO_BOTTOM
            // The -5 dp bottom margin moves the indicator 5 dp past the bottom-to-bottom alignment
            // point.
            widgetItemStyle.statusIndicator.margins.bottom = BlazeDp(-5)
        }

        // Title text styling
        with(widgetLayout.widgetItemStyle.title) {
            // Text color
            unreadState.textColor = Color.White.toArgb()
            readState.textColor = Color.White.toArgb()

            // Text size
            unreadState.textSize = 11f
            readState.textSize = 11f

            // Limit to 2 lines
            readState.maxLines = 2
            unreadState.maxLines = 2

            // Margin top
            margins.top = BlazeDp(7)
        }

        // 10 dp of space between neighbouring items in the row.
        widgetLayout.horizontalItemsSpacing = BlazeDp(10)

        return widgetLayout
    }
}
