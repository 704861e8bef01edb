package ag.obraria.avvplayer.player.tracks.captions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;

import ag.obraria.avvplayer.player.skin.Skin;
import ag.obraria.avvplayer.player.ui.PlayerUi;

import org.jetbrains.annotations.NotNull;

/**
 * Captions UI that is also a player listener, so the same object builds the captions view and
 * reacts to playback events.
 */
public interface CaptionViewProvider extends PlayerUi, Player.Listener {
    /**
     * Creates a new captions view.
     * @param context         Context to be used.
     * @param videoContainer  Container of the view.
     * @param skin            The skin to be used.
     * @return The captions view.
     */
    @NotNull
    View createCaptionView(@NotNull Context context,
                           @NotNull ViewGroup videoContainer,
                           @NotNull Skin skin);
}
