/*
 * Declares adding, removing and listing PlaybackControlListener instances, with the listing
 * returned as a non-null collection.
 */
package ag.obraria.avvplayer.player.controls;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface ControlsListenerRegistry {
  void addListener(@NotNull PlaybackControlListener listener);

  @NotNull
  Collection<PlaybackControlListener> getListeners();

  void removeListener(@NotNull PlaybackControlListener listener);
}
