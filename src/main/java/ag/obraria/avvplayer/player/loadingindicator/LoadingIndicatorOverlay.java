package ag.obraria.avvplayer.player.loadingindicator;

import ag.obraria.avvplayer.player.ui.PlayerUi;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 * Creates custom indicator views.
 */
public interface LoadingIndicatorOverlay extends PlayerUi {

    /**
     * Creates a custom indicator view for the player.
     *
     * @param container parent container that will host the view.
     * @return newly created indicator view.
     */
    @NotNull View createIndicatorView(@NotNull ViewGroup container);
}
