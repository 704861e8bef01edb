package com.ixsafen.blazesdk.extentions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemTextStyle

/**
 * Applies all text styling properties from a BlazeWidgetItemTextStyle to this TextView,
 * and, when [maxWidthPx] is given, sets its width to the text width capped by the
 * maximum available width minus the horizontal margins.
 */
internal fun TextView.applyBlazeTextStyle(
    style: BlazeWidgetItemTextStyle,
    margins: BlazeInsets,
    maxWidthPx: Int? = null,
) {
    // Any failure goes to the global catcher, so styling stops partway and properties set before
    // it stay applied.
    try {
        // Size & Color
        textSize = style.textSize
        setTextColor(style.textColor)
        maxLines = style.maxLines
        style.gravity?.let { gravity = it }

        // Margins
        setStartMargin(margins.start.toPx)
        setEndMargin(margins.end.toPx)
        setTopMargin(margins.top.toPx)
        setBottomMargin(margins.bottom.toPx)

        // Extras
        style.letterSpacing?.let { letterSpacing = it }
        // A null fontResId gives the bold default typeface.
        setTypefaceFromResource(style.fontResId)
        style.lineHeight?.let { lineHeight = it.toPx }

        // after applying margins and typeface, just compute width
        if (maxWidthPx != null) {
            // Example: maxWidthPx 300 with margins of 16 and 16 px gives width 200 for text 200 px
            // wide, and 268 for text 400 px wide.
            val horizontalMargins = margins.start.toPx + margins.end.toPx
            // measured text natural width in px
            val natural = paint.measureText(text.toString()).toInt()
            // cap it to the max available width minus margins
            val targetWidth = minOf(maxWidthPx - horizontalMargins, natural)

            // layoutParams is null until the view has a parent; then this throws and reaches the
            // catcher.
            layoutParams.apply {
                width = targetWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
    }
}

/**
 * Applies font resource + optional style to this TextView.
 *
 * @param fontResId Font resource id (nullable)
 * @param weight    Style passed to Typeface.create(font, weight)
 * @param fallback  Typeface used when fontResId is null or resource load fails
 */
internal fun TextView.setTypefaceFromResource(
    fontResId: Int?,
    weight: Int? = null,
    fallback: Typeface = Typeface.DEFAULT_BOLD,
) {
    try {
        // weight is applied only to a loaded font resource; the fallback is used as is.
        typeface = fontResId?.let { resId ->
            val font = ResourcesCompat.getFont(context, resId)
            weight?.let { Typeface.create(font, it) } ?: font
        } ?: fallback
    } catch (e: Throwable) {
        // A missing or unloadable font is reported, and the fallback is still set so the view
        // keeps a typeface.
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
        typeface = fallback
    }
}

/**
 * Shows [title] followed by [lastUpdate] ("Title 2h ago"); the last-update part is drawn in
 * [lastUpdateTextSizeRes] and [lastUpdateColorRes]. Either part may be empty, and the space between
 * them is written only when both are there.
 */
internal fun TextView.setTitleWithLastUpdate(
    title: String,
    lastUpdate: String,
    @DimenRes lastUpdateTextSizeRes: Int,
    @ColorRes lastUpdateColorRes: Int,
) {
    val text = SpannableStringBuilder(title)
    if (lastUpdate.isNotEmpty()) {
        if (title.isNotEmpty()) text.append(" ")
        val start = text.length
        text.append(lastUpdate)
        text.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(lastUpdateTextSizeRes)),
            start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        text.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, lastUpdateColorRes)),
            start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    this.text = text
}
