/*
 * Builds a fixed preset seek bar style for the videos player from dp sizes and the PresetDefaults
 * colors.
 */
package com.ixsafen.blazesdk.style.presets;

import com.ixsafen.blazesdk.style.players.BlazeSeekBarStyle;
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerSeekBarStyle;
import com.ixsafen.blazesdk.style.shared.models.BlazeDp;

public abstract class SeekBarStylePresets {
    // Builds the videos seek bar style from two seek bar styles sharing the same preset colors
    public static BlazeVideosPlayerSeekBarStyle createVideosSeekBarStyle() {
        // The two nested styles differ only in their dp sizes (2 vs 4, 4 vs 8 and 8 vs 14) and in
        // the boolean after the null argument (false vs true).
        return new BlazeVideosPlayerSeekBarStyle(true, new BlazeDp(0), new BlazeDp(8), new BlazeSeekBarStyle(true, PresetDefaults.seekBarPrimaryColor, PresetDefaults.seekBarSecondaryColor, new BlazeDp(2), PresetDefaults.seekBarSecondaryColor, null, false, new BlazeDp(4), new BlazeDp(8)), new BlazeSeekBarStyle(true, PresetDefaults.seekBarPrimaryColor, PresetDefaults.seekBarSecondaryColor, new BlazeDp(4), PresetDefaults.seekBarSecondaryColor, null, true, new BlazeDp(8), new BlazeDp(14)));
    }
}
