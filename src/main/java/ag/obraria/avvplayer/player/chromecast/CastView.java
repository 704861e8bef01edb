/*
 * Declares a Cast UI that builds its view inside a parent for a given language string.
 */
package ag.obraria.avvplayer.player.chromecast;

import ag.obraria.avvplayer.player.ui.PlayerUi;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public interface CastView extends PlayerUi {
  @NotNull View createView(@NotNull ViewGroup viewGroup, @NotNull String language);
}
