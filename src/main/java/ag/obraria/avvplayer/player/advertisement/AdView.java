package ag.obraria.avvplayer.player.advertisement;

import ag.obraria.avvplayer.player.ui.PlayerUi;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdView extends PlayerUi {
  @NotNull View getContentView();
  void destroy();
  void hide();
  /**
   * Builds the ad view inside viewGroup and reports ad events to adListener; every argument except
   * the primitive flags and skipTimer must be non-null.
   */
  @NotNull View createView(@NotNull ViewGroup viewGroup, @NotNull Advertisement advertisement, @NotNull AdBreakType adBreakType, @NotNull AdListener adListener, boolean pausable, boolean skippable, int skipTimer);
  boolean isPlaying();
  void resume(boolean activityPaused);
  void pause(boolean activityPaused);
  @Nullable View getPauseView();
  @Nullable View getSkipButtonView();
  @Nullable View getSkipView();
  @Nullable View getPlayView();
  @Nullable View getSkipCountdownView();
  /**
   * May be null, so callers must handle a missing layout id.
   */
  @Nullable Integer getLayoutId();
}
