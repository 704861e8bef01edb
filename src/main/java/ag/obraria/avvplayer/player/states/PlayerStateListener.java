/*
 * Receives each PlayerStateInfo, whose message gives readable state text.
 */
package ag.obraria.avvplayer.player.states;

import org.jetbrains.annotations.NotNull;

public interface PlayerStateListener {
    void onStateChanged(@NotNull PlayerStateInfo state);
}
