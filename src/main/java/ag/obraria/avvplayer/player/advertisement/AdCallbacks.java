package ag.obraria.avvplayer.player.advertisement;

import org.jetbrains.annotations.NotNull;

/**
 * Break-level callbacks: onAdReady receives the ad data, while onAdFinished gets only the break
 * type.
 */
public interface AdCallbacks {

  /**
   * Called when ad is ready for display.
   *
   * @param adStateInfo ad data.
   */
  void onAdReady(@NotNull AdStateInfo adStateInfo);

  /**
   * Called when ad ended it's playback.
   *
   * @param adBreakType type of the ad.
   */
  void onAdFinished(@NotNull AdBreakType adBreakType);
}
