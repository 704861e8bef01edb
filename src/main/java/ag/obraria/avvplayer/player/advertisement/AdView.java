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
   * the primitive flags and adOffset must be non-null.
   */
  @NotNull View createView(@NotNull ViewGroup viewGroup, @NotNull Advertisement advertisement, @NotNull AdBreakType adBreakType, @NotNull AdListener adListener, boolean isFirstAd, boolean showLearnMore, int adOffset);
  boolean isPlaying();
  void setMuted(boolean muted);
  void setVisible(boolean visible);
  @Nullable View getOverlayView();
  @Nullable View getLearnMoreView();
  @Nullable View getSkipView();
  @Nullable View getProgressView();
  @Nullable View getCloseView();
  /**
   * May be null, so callers must handle a missing duration.
   */
  @Nullable Integer getDurationSeconds();
}
