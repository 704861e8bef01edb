package ag.obraria.avvplayer.player.controls;

import ag.obraria.avvplayer.config.AvvConfig;
import ag.obraria.avvplayer.player.mediasession.PlaybackController;
import ag.obraria.avvplayer.player.modes.ModeController;
import ag.obraria.avvplayer.player.ui.PlayerUi;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Player controls UI that creates its own view and receives playback control events.
 */
public interface ControlsView extends PlayerUi, PlaybackControlListener {
  /**
   * Inflation logic for the implementation.
   *
   * @param parentView parent view
   * @param binder binder used to bind the control views
   * @param playbackController controller for the player
   * @param modeController mode controller for the player
   * @param config current config
   * @return the inflated view
   */
  @NotNull
  View onCreateControls(@NotNull ViewGroup parentView,
                        @NotNull ControlsBinder binder,
                        @NotNull PlaybackController playbackController,
                        @NotNull ModeController modeController,
                        @NotNull AvvConfig config);
  /**
   * Both keyEvent and config may be null, so key handling must work from keyCode alone. The
   * playbackController is always present and is the one to act on when a key maps to a playback
   * action.
   */
  void onKeyDown(int keyCode, @Nullable KeyEvent keyEvent, @NotNull PlaybackController playbackController, @Nullable AvvConfig config);
}
