package com.ixsafen.blazesdk.style.players;

import android.widget.ImageView;

import androidx.annotation.Keep;

import com.ixsafen.blazesdk.style.shared.models.BlazeDp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface defining the style properties for a player item button.
 */
@Keep
public interface IPlayerItemButtonStyle{
    /**
     * The color of the button.
     */
    int getColor();

    /**
     * The height of the button.
     */
    @NotNull
    BlazeDp getHeight();

    /**
     * The width of the button.
     */
    @NotNull
    BlazeDp getWidth();

    /**
     * The [ImageView.ScaleType] of the button's image.
     */
    @NotNull
    ImageView.ScaleType getScaleType();

    /**
     * Defines whether or not the button is visible.
     */
    boolean isVisible();

    /**
     * Defines whether or not the button is visible in ads.
     */
    boolean isVisibleForAds();

    /**
     * Custom image states for a player item button, or null if none are set.
     *
     * @see BlazePlayerButtonCustomImageStates
     */
    @Nullable
    BlazePlayerButtonCustomImageStates getCustomImage();

    /**
     * The color is a packed int, as Android color ints are, not a resource id.
     */
    void setColor(int color);

    void setHeight(@NotNull BlazeDp blazeDp);

    void setWidth(@NotNull BlazeDp blazeDp);

    void setScaleType(@NotNull ImageView.ScaleType scaleType);

    /**
     * Visibility is set separately for ads, so a button can show in normal items but hide in ads,
     * or the reverse.
     */
    void setVisible(boolean visible);

    void setVisibleForAds(boolean visible);

    /**
     * Passing null clears the custom image states, matching the nullable getter.
     */
    void setCustomImage(@Nullable BlazePlayerButtonCustomImageStates blazePlayerButtonCustomImageStates);


}
