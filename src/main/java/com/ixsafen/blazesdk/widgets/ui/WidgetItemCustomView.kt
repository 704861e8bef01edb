/*
 * Builds one widget item in code: a vertical column with an image frame on top, holding the
 * thumbnail and two overlays, and a title below. All styling happens in initVariables. It sizes
 * the image from the container size provider and the image ratio. The border, status indicator and
 * badge styles are picked from the item's four-way read state, while the title style follows only
 * isRead. Afterwards it reports the sizes it chose through its callback. stopAnimatedThumbnail can
 * be called at any time to stop an animated thumbnail.
 */
package com.ixsafen.blazesdk.widgets.ui

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import coil.load
import com.ixsafen.blazesdk.features.shared.models.ui_shared.getThumbnailUrl
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemTextStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.utils.ui.ContainerSizeProvider
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.models.WidgetItemReadState

/**
 * One widget item: its thumbnail inside the read-state border, the status indicator and badge on
 * the image, and the title below, each styled by the widget layout for the item's read state.
 */
internal class WidgetItemCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * This frame is exactly the image size, and its background draws the read-state border around
     * the thumbnail.
     */
    private val imageContainer = FrameLayout(context)
    val thumbnail = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val statusIndicator = TextView(context).apply { gravity = Gravity.CENTER; maxLines = 1 }
    val badge = TextView(context).apply { gravity = Gravity.CENTER; maxLines = 1 }
    val title = TextView(context)

    init {
        orientation = VERTICAL
        // Children added later draw on top in a FrameLayout, so the badge sits over the indicator
        // and both sit over the thumbnail.
        imageContainer.addView(thumbnail)
        imageContainer.addView(statusIndicator)
        imageContainer.addView(badge)
        addView(imageContainer)
        addView(title)
    }

    /**
     * Styles the view for [item]. The image is sized from the container: in a row its height
     * follows the container's (less the title), in a grid its width follows the column; the other
     * side follows the image ratio. [onWidgetDrew] then gets the item's width and height, the image
     * ratio and the image's width and height (px).
     */
    fun initVariables(
        containerSizeProvider: ContainerSizeProvider,
        item: WidgetItemModel,
        viewType: BlazeViewType,
        widgetLayout: BlazeWidgetLayout,
        onWidgetDrew: (Int, Int, Float, Int, Int) -> Unit,
        accessibilityId: String,
    ) {
        val style = widgetLayout.widgetItemStyle
        val readState = item.readState
        contentDescription = item.title
        tag = accessibilityId

        // Title
        val titleStyle = if (item.isRead) style.title.readState else style.title.unreadState
        // Title visibility comes from the style flag alone, whatever the read state.
        title.visibility = if (style.title.isVisible) View.VISIBLE else View.GONE
        title.text = item.title
        title.applyTextStyle(titleStyle)
        // New layout params are built on each call, so margins from an earlier item do not carry
        // over.
        title.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            applyMargins(style.title.margins)
        }

        // Image size
        val ratio = style.image.ratio.takeIf { it > 0f } ?: 1f
        // The title is measured with no size limit before this call sets its maxWidth, and its top
        // and bottom margins are added to that height.
        val titleHeight = if (title.visibility == View.VISIBLE) {
            title.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            title.measuredHeight + style.title.margins.top.toPx + style.title.margins.bottom.toPx
        } else {
            0
        }
        // This is the fallback side when the container is not laid out yet (size 0) or the title
        // leaves no room for the image.
        val defaultSide = DEFAULT_IMAGE_SIZE.toPx
        val (imageWidth, imageHeight) = when (viewType) {
            // The ratio is width over height, and a ratio of 0 or less counts as 1. For example, a
            // 200 px container with a 40 px title and ratio 0.5 gives an image of 80 x 160 px.
            BlazeViewType.ROW_VIEW -> {
                val height = (containerSizeProvider.getContainerHeight() - titleHeight).takeIf { it > 0 } ?: defaultSide
                (height * ratio).toInt() to height
            }
            // Integer division per column: a 1080 px width over 3 columns is 360 px, and ratio
            // 0.75 then gives 360 x 480 px.
            BlazeViewType.GRID_VIEW -> {
                val width = (containerSizeProvider.getContainerWidth() / widgetLayout.updatedColumns)
                    .takeIf { it > 0 } ?: defaultSide
                width to (width / ratio).toInt()
            }
        }
        imageContainer.layoutParams = LayoutParams(imageWidth, imageHeight)
        // Keeps the title no wider than the image.
        title.maxWidth = imageWidth

        // Image, clipped to its corners, inside the read-state border
        val radius = style.image.cornerRadiusRatio?.let { it * imageWidth } ?: style.image.cornerRadius.toPx.toFloat()
        // The read-state mapping here matches resolveBorderStateStyle, and the same mapping is
        // repeated below for the indicator and the badge.
        val border = when (readState) {
            WidgetItemReadState.LIVE_UNREAD -> style.image.border.liveUnreadState
            WidgetItemReadState.UNREAD -> style.image.border.unreadState
            WidgetItemReadState.LIVE_READ -> style.image.border.liveReadState
            WidgetItemReadState.READ -> style.image.border.readState
        }
        // The thumbnail is pushed in by the stroke width plus the margin on every side. With no
        // visible border it fills the frame.
        val inset = if (border.isVisible) border.width.toPx + border.margin.toPx else 0
        imageContainer.background = if (border.isVisible) {
            GradientDrawable().apply {
                // The radius comes from cornerRadiusRatio times the image width when set, so 0.5
                // on an 80 px image gives 40 px. Otherwise it comes from the fixed cornerRadius.
                cornerRadius = radius
                setStroke(border.width.toPx, border.color)
            }
        } else {
            null
        }
        thumbnail.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            .apply { setMargins(inset, inset, inset, inset) }
        // The inner radius shrinks by the inset, never below 0, so the thumbnail's corners follow
        // the border: a radius of 40 with an inset of 5 gives 35. This drawable supplies the
        // outline that clipToOutline clips the image to.
        thumbnail.background = GradientDrawable().apply { cornerRadius = (radius - inset).coerceAtLeast(0f) }
        thumbnail.clipToOutline = true
        val url = item.thumbnails.getThumbnailUrl(style.image.thumbnailType)
        // With no URL the image is cleared, so a reused view does not keep the previous item's
        // thumbnail.
        if (url.isNotEmpty()) thumbnail.load(url) else { thumbnail.load(null as String?); thumbnail.setImageDrawable(null) }

        // Status indicator
        val indicator = when (readState) {
            WidgetItemReadState.LIVE_UNREAD -> style.statusIndicator.liveUnreadState
            WidgetItemReadState.UNREAD -> style.statusIndicator.unreadState
            WidgetItemReadState.LIVE_READ -> style.statusIndicator.liveReadState
            WidgetItemReadState.READ -> style.statusIndicator.readState
        }
        // The indicator shows only when it is enabled for the whole widget and also for this read
        // state.
        statusIndicator.visibility = if (style.statusIndicator.isVisible && indicator.isVisible) View.VISIBLE else View.GONE
        statusIndicator.text = indicator.text
        statusIndicator.applyTextStyle(indicator.textStyle)
        // A new drawable is made on each call, and the stroke is added only when the border width
        // is positive.
        statusIndicator.background = GradientDrawable().apply {
            setColor(indicator.backgroundColor)
            cornerRadius = indicator.cornerRadius.toPx.toFloat()
            if (indicator.borderWidth.toPx > 0) setStroke(indicator.borderWidth.toPx, indicator.borderColor)
        }
        val indicatorPadding = INDICATOR_PADDING.toPx
        // Only horizontal padding is set; the height comes from the text.
        statusIndicator.setPadding(indicatorPadding, 0, indicatorPadding, 0)
        statusIndicator.position(style.statusIndicator.position, style.statusIndicator.margins)

        // Badge
        val badgeState = when (readState) {
            WidgetItemReadState.LIVE_UNREAD -> style.badge.liveUnreadState
            WidgetItemReadState.UNREAD -> style.badge.unreadState
            WidgetItemReadState.LIVE_READ -> style.badge.liveReadState
            WidgetItemReadState.READ -> style.badge.readState
        }
        badge.visibility = if (badgeState.isVisible) View.VISIBLE else View.GONE
        badge.text = badgeState.text
        badge.applyTextStyle(badgeState.textStyle)
        badge.background = GradientDrawable().apply {
            setColor(badgeState.backgroundColor)
            cornerRadius = badgeState.cornerRadius.toPx.toFloat()
            if (badgeState.borderWidth.toPx > 0) setStroke(badgeState.borderWidth.toPx, badgeState.borderColor)
        }
        // Unlike the indicator, the badge takes a fixed width and height from its state style.
        badge.position(style.badge.position, style.badge.margins, badgeState.width.toPx, badgeState.height.toPx)

        // The item's height is the image plus the measured title with its margins, and its width
        // is the image width.
        onWidgetDrew(imageWidth, imageHeight + titleHeight, ratio, imageWidth, imageHeight)
    }

    /** Stops a thumbnail that plays (an animated image); a still one is left as it is. */
    fun stopAnimatedThumbnail() {
        (thumbnail.drawable as? Animatable)?.stop()
    }

    /**
     * The color, size, line count and ellipsis are always set. Letter spacing, gravity, line
     * height and font change only when the style gives them; otherwise the view keeps whatever it
     * had.
     */
    private fun TextView.applyTextStyle(style: BlazeWidgetItemTextStyle) {
        setTextColor(style.textColor)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize)
        maxLines = style.maxLines
        ellipsize = android.text.TextUtils.TruncateAt.END
        style.letterSpacing?.let { letterSpacing = it }
        style.gravity?.let { gravity = it }
        style.lineHeight?.let { setLineSpacing(0f, 1f); lineHeight = it.toPx }
        style.fontResId?.let { id -> ResourcesCompat.getFont(context, id)?.let { typeface = it } }
    }

    /**
     * Start and end margins follow the layout direction, so they swap sides in right-to-left
     * layouts.
     */
    private fun MarginLayoutParams.applyMargins(insets: BlazeInsets) {
        marginStart = insets.start.toPx
        topMargin = insets.top.toPx
        marginEnd = insets.end.toPx
        bottomMargin = insets.bottom.toPx
    }

    /** Places a view on the image as its position names; "center to" edges sit across that edge. */
    private fun View.position(
        positioning: BlazeObjectPositioning,
        margins: BlazeInsets,
        width: Int = FrameLayout.LayoutParams.WRAP_CONTENT,
        height: Int = FrameLayout.LayoutParams.WRAP_CONTENT,
    ) {
        // A view placed against or across the start edge gets START, and the same holds for END.
        // Any other x position centers it.
        val horizontal = when (positioning.xPosition) {
            BlazeObjectXPosition.START_TO_START, BlazeObjectXPosition.END_TO_START, BlazeObjectXPosition.CENTER_TO_START -> Gravity.START
            BlazeObjectXPosition.END_TO_END, BlazeObjectXPosition.START_TO_END, BlazeObjectXPosition.CENTER_TO_END -> Gravity.END
            else -> Gravity.CENTER_HORIZONTAL
        }
        // This mapping is exhaustive, so a new y position will not compile until it is mapped
        // here.
        val vertical = when (positioning.yPosition) {
            BlazeObjectYPosition.TOP_TO_TOP, BlazeObjectYPosition.BOTTOM_TO_TOP, BlazeObjectYPosition.CENTER_TO_TOP -> Gravity.TOP
            BlazeObjectYPosition.BOTTOM_TO_BOTTOM, BlazeObjectYPosition.TOP_TO_BOTTOM, BlazeObjectYPosition.CENTER_TO_BOTTOM -> Gravity.BOTTOM
            BlazeObjectYPosition.CENTER_Y -> Gravity.CENTER_VERTICAL
        }
        // Gravity and margins place the view first, and the posted translation below then shifts
        // it by half its size.
        layoutParams = FrameLayout.LayoutParams(width, height, horizontal or vertical).apply { applyMargins(margins) }
        // Posted so the shift reads the size from a layout that runs after these params are set.
        post {
            translationX = when (positioning.xPosition) {
                // A 40 px wide view shifts 20 px outward so that it straddles the edge. The sign
                // flips in right-to-left layouts because start is then on the right.
                BlazeObjectXPosition.CENTER_TO_START -> -measuredWidth / 2f
                BlazeObjectXPosition.CENTER_TO_END -> measuredWidth / 2f
                else -> 0f
            } * (if (layoutDirection == LAYOUT_DIRECTION_RTL) -1 else 1)
            // There is no direction flip vertically: CENTER_TO_TOP lifts the view by half its
            // height, and CENTER_TO_BOTTOM lowers it by half.
            translationY = when (positioning.yPosition) {
                BlazeObjectYPosition.CENTER_TO_TOP -> -measuredHeight / 2f
                BlazeObjectYPosition.CENTER_TO_BOTTOM -> measuredHeight / 2f
                else -> 0f
            }
        }
    }

    private companion object {
        /**
         * This is the image side used when the container gives no usable size.
         */
        val DEFAULT_IMAGE_SIZE = BlazeDp(64)
        /**
         * This is the status indicator's padding on each side.
         */
        val INDICATOR_PADDING = BlazeDp(4)
    }
}
