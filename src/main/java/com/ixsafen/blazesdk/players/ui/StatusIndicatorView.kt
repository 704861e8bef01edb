package com.ixsafen.blazesdk.players.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.ixsafen.blazesdk.custom_views.BlazeTextView
import com.ixsafen.blazesdk.extentions.setTypefaceFromResource
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets

/**
 * A small pill showing a video's stream status (live, upcoming, ended): an optional icon before
 * the text, on a background colour or image with a border and rounded corners.
 */
internal open class StatusIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * What the indicator shows. [cornerRadiusRatio], when given, rounds the corners by that share
     * of the height instead of [cornerRadius]; [borderWidth] is in pixels.
     */
    data class UiModel(
        val isVisible: Boolean,
        val text: String,
        @ColorInt val textColor: Int,
        val textSize: Float,
        @FontRes val fontResId: Int?,
        @ColorInt val backgroundColor: Int,
        @DrawableRes val backgroundImageResId: Int?,
        val cornerRadius: BlazeDp,
        val cornerRadiusRatio: Float?,
        @ColorInt val borderColor: Int,
        val borderWidth: Int,
        val icon: Icon?,
        val padding: BlazeInsets,
    ) {
        /** An icon before the text, tinted when [tintColor] is given. */
        data class Icon(@DrawableRes val iconResId: Int, @ColorInt val tintColor: Int?)
    }

    private val iconView = ImageView(context).apply { isVisible = false }

    protected val textView = BlazeTextView(context).apply {
        gravity = Gravity.CENTER
        maxLines = 1
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = iconSize / 3 })
        addView(textView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Shows [model]; a model that is not visible hides the indicator. */
    fun setupView(model: UiModel) {
        isVisible = model.isVisible
        textView.text = model.text
        textView.setTextColor(model.textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.textSize)
        textView.setTypefaceFromResource(model.fontResId)
        setPadding(model.padding.start.toPx, model.padding.top.toPx, model.padding.end.toPx, model.padding.bottom.toPx)
        val icon = model.icon
        iconView.isVisible = icon != null
        if (icon != null) {
            iconView.setImageResource(icon.iconResId)
            ImageViewCompat.setImageTintList(iconView, icon.tintColor?.let { ColorStateList.valueOf(it) })
        }
        val imageResId = model.backgroundImageResId
        if (imageResId != null) {
            setBackgroundResource(imageResId)
            return
        }
        background = GradientDrawable().apply {
            setColor(model.backgroundColor)
            setStroke(model.borderWidth, model.borderColor)
            cornerRadius = model.cornerRadius.toPx.toFloat()
        }
        val ratio = model.cornerRadiusRatio ?: return
        // The ratio applies to the laid-out height.
        post { (background as? GradientDrawable)?.cornerRadius = height * ratio }
    }
}
