/*
 * Declares the contract for wiring each player control view or control object to playback, and
 * most view binders take an optional Skin. The nested DefaultImpls holds static helpers for the
 * binders that take a skin. Each helper refuses a non-null handler, resets skin to null when the
 * mask bit for the skin's argument slot is set, and then forwards to the instance method on the
 * given binder. The bit doubles per slot, counting the view as slot 0 with bit 1, so a skin in
 * slot 1 uses bit 2, slot 2 uses bit 4 and slot 3 uses bit 8.
 */
package ag.obraria.avvplayer.player.controls;

import ag.obraria.avvplayer.player.controls.ui.ActionButtonBase;
import ag.obraria.avvplayer.player.controls.ui.ButtonContainerBase;
import ag.obraria.avvplayer.player.controls.ui.ButtonContainerControl;
import ag.obraria.avvplayer.player.controls.ui.ContextViewControl;
import ag.obraria.avvplayer.player.controls.ui.CustomMessageControlBase;
import ag.obraria.avvplayer.player.controls.ui.DurationControlBase;
import ag.obraria.avvplayer.player.controls.ui.FullscreenControlButtonBase;
import ag.obraria.avvplayer.player.controls.ui.PlaybackControlButtonBase;
import ag.obraria.avvplayer.player.controls.ui.ScrubberBaseControl;
import ag.obraria.avvplayer.player.controls.ui.SkinnedButtonBase;
import ag.obraria.avvplayer.player.controls.ui.SkinnedButtonControl;
import ag.obraria.avvplayer.player.controls.ui.TextDisplayControl;
import ag.obraria.avvplayer.player.controls.ui.TimeSkipButtonBase;
import ag.obraria.avvplayer.player.controls.ui.UpdatableButtonBase;
import ag.obraria.avvplayer.player.controls.ui.ViewButtonControl;
import ag.obraria.avvplayer.player.controls.ui.ViewGroupControl;
import ag.obraria.avvplayer.player.feature.FeatureType;
import ag.obraria.avvplayer.player.skin.Skin;
import ag.obraria.avvplayer.player.ui.view.AVVTimebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binds player control views to the player.
 */
public interface ControlsBinder {
  /**
   * Takes the two int ids idPlay and idPause, which puts skin fourth, so the matching helper
   * clears it on mask bit 8.
   */
  void bindPlayPauseButton(@NotNull ImageView imageView, int idPlay, int idPause, @Nullable Skin skin);

  /**
   * This and the next four image-button binders take only the view and skin, so each of their
   * helpers defaults skin on mask bit 2.
   */
  void bindPauseButton(@NotNull ImageView imageView, @Nullable Skin skin);

  void bindPlayButton(@NotNull ImageView imageView, @Nullable Skin skin);

  void bindReplayButton(@NotNull ImageView imageView, @Nullable Skin skin);

  void bindFastForwardButton(@NotNull ImageView imageView, @Nullable Skin skin);

  void bindRewindButton(@NotNull ImageView imageView, @Nullable Skin skin);

  /**
   * Same shape as bindPlayPauseButton: two int ids and then skin, which its helper defaults on
   * mask bit 8.
   */
  void bindFullscreenButton(@NotNull ImageView imageView, int idFullscreen, int idExitFullscreen, @Nullable Skin skin);

  /**
   * The duration and position text binders put skin second, so their helpers test mask bit 2.
   */
  void bindDurationView(@NotNull TextView textView, @Nullable Skin skin);

  void bindPositionView(@NotNull TextView textView, @Nullable Skin skin);

  /**
   * The background binder accepts any View rather than only an image or text view; its helper also
   * tests bit 2.
   */
  void bindBackground(@NotNull View view, @Nullable Skin skin);

  /**
   * The container view may be null but the LinearLayout must not be; skin follows the int space,
   * so the helper tests bit 8.
   */
  void bindAudioSelectionView(@Nullable View containerView, @NotNull LinearLayout linearLayout, int space, @Nullable Skin skin);

  /**
   * The subtitle and quality binders share bindAudioSelectionView's layout, including the nullable
   * container and mask bit 8 in their helpers.
   */
  void bindSubtitleSelectionView(@Nullable View containerView, @NotNull LinearLayout linearLayout, int space, @Nullable Skin skin);

  void bindQualitySelectionView(@Nullable View containerView, @NotNull LinearLayout linearLayout, int space, @Nullable Skin skin);

  /**
   * From here through bindSkipButton, each binder takes a single non-null view or control and no
   * skin, so none of them has a DefaultImpls helper.
   */
  void bindTitleView(@NotNull TextView textView);

  void bindOverlay(@NotNull PlaybackControlButtonBase<?> playbackControlButtonBase);

  /**
   * Unlike its neighbours, this takes a FeatureType value rather than a view or control.
   */
  void bindFeature(@NotNull FeatureType feature);

  void bindCastButton(@NotNull SkinnedButtonBase<?> skinnedButtonBase);

  void bindTimeLabel(@NotNull TimeSkipButtonBase<?> timeSkipButtonBase);

  void bindDvrButton(@NotNull FullscreenControlButtonBase<?> fullscreenControlButtonBase);

  void bindLiveButton(@NotNull ButtonContainerBase<?> buttonContainerBase);

  void bindProgressView(@NotNull UpdatableButtonBase<?> updatableButtonBase);

  void bindStopButton(@NotNull ButtonContainerControl<?> buttonContainerControl);

  void bindChromecastButton(@NotNull ViewGroupControl<?> viewGroupControl);

  void bindJumpButton(@NotNull ViewButtonControl<?> viewButtonControl);

  void bindSeekBar(@NotNull TextDisplayControl<?> textDisplayControl);

  void bindControl(@NotNull ContextViewControl<?> contextViewControl);

  void bindCaptionButton(@NotNull ActionButtonBase<?> actionButtonBase);

  void bindVolumeControl(@NotNull CustomMessageControlBase<?> customMessageControlBase);

  void bindSpeedControl(@NotNull SkinnedButtonControl<?> skinnedButtonControl);

  void bindSkipButton(@NotNull ScrubberBaseControl<?> scrubberBaseControl);

  /**
   * Boolean query paired with setControlsVisible below; neither has a DefaultImpls helper.
   */
  boolean isControlsVisible();

  void setControlsVisible(boolean controlsVisible);

  /**
   * The time bar binder puts skin second, so its helper tests mask bit 2.
   */
  void bindTimeBar(@NotNull AVVTimebar timebar, @Nullable Skin skin);

  /**
   * The two overloads differ only by idDVR; with idDVR present, skin is fourth and the helper
   * tests bit 8.
   */
  void bindLiveIndicatorView(@NotNull ImageView imageView, int idLive, int idDVR, @Nullable Skin skin);

  /**
   * Without idDVR, skin moves to the third slot, so this overload's helper tests bit 4 instead.
   */
  void bindLiveIndicatorView(@NotNull ImageView imageView, int idLive, @Nullable Skin skin);

  /**
   * The settings and media-route binders take no skin either, and neither has a helper.
   */
  void bindSettingsButton(@NotNull DurationControlBase<?> durationControlBase);

  void bindMediaRouteButton(@NotNull MediaRouteButton mediaRouteButton);

  /**
   * Helpers that apply the default {@code null} skin when the corresponding bit of {@code mask} is set.
   */
  final class DefaultImpls {
    /**
     * Skin is fourth, after view, linearLayout and space, so bit 8 selects the default; mask 9
     * clears skin and mask 1 keeps it, since other bits are ignored.
     */
    public static void bindAudioSelectionView(ControlsBinder controlsBinder, View view, LinearLayout linearLayout, int space, Skin skin, int mask, Object handler) {
      // A non-null handler throws UnsupportedOperationException before the skin check and before
      // the forwarded call, so on that path the binder is never reached.
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindAudioSelectionView");
      }
      // Only this one bit is tested; the view, layout and space always pass through unchanged.
      if ((mask & 8) != 0) {
        skin = null;
      }
      // The instance method receives either the caller's skin or null.
      controlsBinder.bindAudioSelectionView(view, linearLayout, space, skin);
    }

    /**
     * bindBackground's skin is second, so mask 2 or 3 gives a null skin while mask 1 keeps the
     * caller's.
     */
    public static void bindBackground(ControlsBinder controlsBinder, View view, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindBackground");
      }
      if ((mask & 2) != 0) {
        skin = null;
      }
      controlsBinder.bindBackground(view, skin);
    }

    /**
     * Applies the same bit-2 rule as bindBackground, to a TextView.
     */
    public static void bindDurationView(ControlsBinder controlsBinder, TextView textView, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindDurationView");
      }
      if ((mask & 2) != 0) {
        skin = null;
      }
      controlsBinder.bindDurationView(textView, skin);
    }

    /**
     * Uses bit 2 again, since skin follows only the image view.
     */
    public static void bindFastForwardButton(ControlsBinder controlsBinder, ImageView imageView, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindFastForwardButton");
      }
      if ((mask & 2) != 0) {
        skin = null;
      }
      controlsBinder.bindFastForwardButton(imageView, skin);
    }

    /**
     * Skin comes after both int ids, so bit 8 applies; with mask 8, bindFullscreenButton receives
     * null whatever skin was passed.
     */
    public static void bindFullscreenButton(ControlsBinder controlsBinder, ImageView imageView, int idFullscreen, int idExitFullscreen, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindFullscreenButton");
      }
      if ((mask & 8) != 0) {
        skin = null;
      }
      controlsBinder.bindFullscreenButton(imageView, idFullscreen, idExitFullscreen, skin);
    }

    /**
     * Four-slot overload: skin sits after idLive and idDVR, so bit 8 is tested.
     */
    public static void bindLiveIndicatorView(ControlsBinder controlsBinder, ImageView imageView, int idLive, int idDVR, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindLiveIndicatorView");
      }
      if ((mask & 8) != 0) {
        skin = null;
      }
      controlsBinder.bindLiveIndicatorView(imageView, idLive, idDVR, skin);
    }

    /**
     * Three-slot overload: skin sits after idLive only, so bit 4 is tested; mask 8 here leaves
     * skin untouched because 8 & 4 is 0.
     */
    public static void bindLiveIndicatorView(ControlsBinder controlsBinder, ImageView imageView, int idLive, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindLiveIndicatorView");
      }
      if ((mask & 4) != 0) {
        skin = null;
      }
      controlsBinder.bindLiveIndicatorView(imageView, idLive, skin);
    }

    /**
     * Uses bit 2, matching the pause binder's view-then-skin layout.
     */
    public static void bindPauseButton(ControlsBinder controlsBinder, ImageView imageView, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindPauseButton");
      }
      if ((mask & 2) != 0) {
        skin = null;
      }
      controlsBinder.bindPauseButton(imageView, skin);
    }

    /**
     * Uses bit 2 for the same view-then-skin layout.
     */
    public static void bindPlayButton(ControlsBinder controlsBinder, ImageView imageView, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindPlayButton");
      }
      if ((mask & 2) != 0) {
        skin = null;
      }
      controlsBinder.bindPlayButton(imageView, skin);
    }

    /**
     * As in bindFullscreenButton, two ids precede skin, so bit 8 decides.
     */
    public static void bindPlayPauseButton(ControlsBinder controlsBinder, ImageView imageView, int idPlay, int idPause, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindPlayPauseButton");
      }
      if ((mask & 8) != 0) {
        skin = null;
      }
      controlsBinder.bindPlayPauseButton(imageView, idPlay, idPause, skin);
    }

    /**
     * Position text binder with skin second, so bit 2 decides.
     */
    public static void bindPositionView(ControlsBinder controlsBinder, TextView textView, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindPositionView");
      }
      if ((mask & 2) != 0) {
        skin = null;
      }
      controlsBinder.bindPositionView(textView, skin);
    }

    /**
     * Same four-slot layout as the audio helper, so bit 8 decides.
     */
    public static void bindQualitySelectionView(ControlsBinder controlsBinder, View view, LinearLayout linearLayout, int space, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindQualitySelectionView");
      }
      if ((mask & 8) != 0) {
        skin = null;
      }
      controlsBinder.bindQualitySelectionView(view, linearLayout, space, skin);
    }

    /**
     * Replay helper with skin second, so bit 2 decides.
     */
    public static void bindReplayButton(ControlsBinder controlsBinder, ImageView imageView, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindReplayButton");
      }
      if ((mask & 2) != 0) {
        skin = null;
      }
      controlsBinder.bindReplayButton(imageView, skin);
    }

    /**
     * Rewind helper with skin second, so bit 2 decides.
     */
    public static void bindRewindButton(ControlsBinder controlsBinder, ImageView imageView, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindRewindButton");
      }
      if ((mask & 2) != 0) {
        skin = null;
      }
      controlsBinder.bindRewindButton(imageView, skin);
    }

    /**
     * Subtitle helper with skin in slot 3, so bit 8 decides.
     */
    public static void bindSubtitleSelectionView(ControlsBinder controlsBinder, View view, LinearLayout linearLayout, int space, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindSubtitleSelectionView");
      }
      if ((mask & 8) != 0) {
        skin = null;
      }
      controlsBinder.bindSubtitleSelectionView(view, linearLayout, space, skin);
    }

    /**
     * Skin is second, so bit 2 decides; mask 0 passes the caller's skin through unchanged,
     * including a null one.
     */
    public static void bindTimeBar(ControlsBinder controlsBinder, AVVTimebar timebar, Skin skin, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindTimeBar");
      }
      if ((mask & 2) != 0) {
        skin = null;
      }
      controlsBinder.bindTimeBar(timebar, skin);
    }
  }
}
