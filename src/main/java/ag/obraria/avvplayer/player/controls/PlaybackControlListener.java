/*
 * Declares callbacks for control visibility, Cast button availability, play and pause clicks, time
 * bar scrubbing and updates, DVR state and track changes.
 */
package ag.obraria.avvplayer.player.controls;

import ag.obraria.avvplayer.player.controls.progress.DvrState;
import ag.obraria.avvplayer.player.tracks.AVVTracks;

import org.jetbrains.annotations.NotNull;

public interface PlaybackControlListener {
  void onChromeCastButtonAvailable(boolean isAvailable);

  void onControlVisibilityChanged(boolean isVisible);

  /**
   * Deprecated in favour of onDVRStateUpdated, which carries a DvrState object instead of a
   * boolean.
   */
  @kotlin.Deprecated(message = "replace with #onDVRStateUpdated()")
  void onDVRState(boolean active);

  void onDVRStateUpdated(@NotNull DvrState dvrState);

  void onPauseClicked();

  void onPlayClicked();

  void onTimeBarScrubStart(long position);

  void onTimeBarScrubStop(long position);

  /**
   * Receives both position and duration as longs, whereas the scrub callbacks get only the
   * position.
   */
  void onTimeBarUpdated(long position, long duration);

  void onTracksChanged(@NotNull AVVTracks tracks);
}
