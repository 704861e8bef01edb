package ag.obraria.avvplayer.player.watermark;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the watermark overlay from a Watermark skin and must always return a view, never null.
 */
public interface WatermarkProvider {
    /**
     * Creates a new watermark view.
     * @param context Context to be used.
     * @param videoContainer Container of the view.
     * @param watermark The watermark skin to be used.
     * @return The watermark view.
     */
    @NotNull
    View createWatermarkView(@NotNull Context context,
                             @NotNull ViewGroup videoContainer,
                             @NotNull Watermark watermark);
}
