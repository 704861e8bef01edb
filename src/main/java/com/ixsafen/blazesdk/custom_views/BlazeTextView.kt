/*
 * Base text view for the SDK's text widgets; it sets text direction to follow the locale rather
 * than the text's content.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.util.AttributeSet

internal open class BlazeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setTextDirection(TEXT_DIRECTION_LOCALE)
    }
}
