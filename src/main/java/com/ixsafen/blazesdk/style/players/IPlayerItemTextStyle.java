package com.ixsafen.blazesdk.style.players;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

/**
 * Interface defining the text style properties for a player item.
 */
@Keep
public interface IPlayerItemTextStyle{

    /**
     * Font resource id for typeface, or null.
     */
    @Nullable
    Integer getFontResId();

    /**
     * Null means no font resource is set, matching the nullable getter.
     */
    void setFontResId(@Nullable Integer fontResId);

    /**
     * The color of the text.
     */
    int getTextColor();

    void setTextColor(int textColor);

    /**
     * The font size of the text.
     */
    float getTextSize();

    /**
     * The size is a float; this interface does not fix its unit.
     */
    void setTextSize(float textSize);

}
