package ag.obraria.avvplayer.player.advertisement;

import org.jetbrains.annotations.NotNull;

/**
 * Break-level callbacks: onAdStateChanged receives the ad data, while onAdFinished gets only the break
 * type.
 */
public interface AdCallbacks {

  /**
   * Called when the ad starts, finishes or fails.
   *
   * @param adStateInfo ad data.
   */
  void onAdStateChanged(@NotNull AdStateInfo adStateInfo);

  /**
   * Called when ad ended it's playback.
   *
   * @param adBreakType type of the ad.
   */
  void onAdFinished(@NotNull AdBreakType adBreakType);
}
