/*
 * Holds the mutable style settings for an inline interactive videos player: heading text, buttons,
 * background color and seek bar. A companion factory builds a new default instance on each call,
 * and callers can then change any var property. Nested settings are made by constructors or
 * presets, then adjusted in apply blocks.
 */
package com.ixsafen.blazesdk.style.players.videos

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.presets.SeekBarStylePresets
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the four primary-constructor properties, so each
 * property type must be one it can write.
 */
@Keep
@Parcelize
public data class BlazeVideosInlineInteractivePlayerStyle public constructor(
    /**
     * Property for Heading Text Style Configuration.
     */
    public var headingText: BlazeVideosPlayerHeadingTextStyle,
    /**
     * Property for Buttons Style Configuration.
     */
    public var buttons: BlazeVideosInlineInteractivePlayerButtonsStyle,
    /**
     * Property for Background color.
     */
    @ColorInt
    public var backgroundColor: Int,
    /**
     * Property for SeekBar Style Configuration.
     */
    public var seekBar: BlazeVideosPlayerSeekBarStyle,
) : BlazeParcelable {
    /**
     * Keep stops code shrinking from removing or renaming base().
     */
    @Keep
    public companion object {
        // Default style for the inline interactive videos player.
        public fun base(): BlazeVideosInlineInteractivePlayerStyle =
            BlazeVideosInlineInteractivePlayerStyle(
                headingText = BlazeVideosPlayerHeadingTextStyle(
                    true,
                    null,
                    -1,
                    16f,
                    BlazeVideosPlayerHeadingTextStyle.BlazeContentSource.TITLE,
                    2,
                ).apply {
                    // apply runs after construction, so the text size ends at 14f even though 16f
                    // is passed to the constructor.
                    textSize = 14f
                    maxLines = 2
                },
                buttons = BlazeVideosInlineInteractivePlayerButtonsStyle(
                    BlazeVideosPlayerButtonStyle.base(),
                    BlazeVideosPlayerButtonStyle.base(),
                    BlazeVideosPlayerButtonStyle.base().apply { isVisibleForAds = false },
                    BlazeVideosPlayerButtonStyle.base(),
                    BlazeVideosPlayerButtonStyle.base(),
                    BlazeVideosPlayerButtonStyle.base(),
                    BlazeVideosPlayerButtonStyle.base(),
                    BlazeVideosPlayerButtonStyle.base(),
                    BlazeVideosPlayerButtonStyle.base().apply { isVisible = false },
                    BlazeVideosPlayerButtonStyle.base().apply { isVisible = false },
                ),
                backgroundColor = Color.BLACK,
                seekBar = SeekBarStylePresets.createVideosSeekBarStyle().apply {
                    // The playing state is slimmer than the paused state, at 4 dp high versus 6
                    // dp. In both states the corner radius is half the height.
                    playingState.apply {
                        cornerRadius = BlazeDp(2)
                        height = BlazeDp(4)
                        thumbSize = BlazeDp(6)
                    }
                    pausedState.apply {
                        cornerRadius = BlazeDp(3)
                        height = BlazeDp(6)
                        thumbSize = BlazeDp(10)
                    }
                },
            )
    }
}
