package com.ixsafen.blazesdk.style.players

import androidx.annotation.Keep

/**
 * Interface defining the text style properties for a player item.
 */
@Keep
interface IPlayerItemTextStyle {

    /**
     * Font resource id for typeface, or null (no font resource set).
     */
    var fontResId: Int?

    /**
     * The color of the text.
     */
    var textColor: Int

    /**
     * The size of the text.
     */
    var textSize: Float
}
