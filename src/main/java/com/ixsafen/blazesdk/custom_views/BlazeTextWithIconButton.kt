package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.ixsafen.blazesdk.extentions.setTypefaceFromResource

/**
 * A rounded button (the players' call to action) showing a text with an optional icon before it.
 * Colours, corner radius, text size and font are set by the player from its style.
 */
internal class BlazeTextWithIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context).apply { isVisible = false }

    private val textView = BlazeTextView(context).apply {
        gravity = Gravity.CENTER
        maxLines = 1
    }

    init {
        cardElevation = 0f
        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                addView(iconView)
                addView(textView)
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
        )
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    /** The text size in sp. */
    fun setTextSize(size: Float) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setTypefaceFromResource(fontResId: Int?) {
        textView.setTypefaceFromResource(fontResId)
    }

    /** The corner radius in pixels. */
    fun setRadius(radiusPx: Int) {
        radius = radiusPx.toFloat()
    }

    /** Shows [iconResId] before the text. */
    fun setDrawableStart(@DrawableRes iconResId: Int) {
        iconView.setImageResource(iconResId)
        iconView.isVisible = true
    }

    fun setDrawableStartTintColor(color: Int) {
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color))
    }
}
