package ag.obraria.avvplayer.player.feature;

import ag.obraria.avvplayer.config.AvvConfig;
import ag.obraria.avvplayer.player.ui.PlayerUi;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates feature views for the player UI.
 */
public interface FeatureOverlayDelegate extends PlayerUi {
    /**
     * Creates a UI feature view.
     *
     * @param container  parent container.
     * @param type       feature type.
     * @param config     current player configuration.
     * @param callback   callback triggered by a feature action.
     * @return new feature view.
     */
    @NotNull View createView(
            @NotNull ViewGroup container,
            @Nullable FeatureType type,
            @NotNull AvvConfig config,
            @NotNull FeatureCallback callback
    );
}
