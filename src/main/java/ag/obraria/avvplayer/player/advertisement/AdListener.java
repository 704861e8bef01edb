package ag.obraria.avvplayer.player.advertisement;

import org.jetbrains.annotations.NotNull;

/**
 * Receives events for each single ad. Every callback carries the break type, so one listener can
 * serve pre-, mid- and post-roll ads alike.
 */
public interface AdListener {

  /**
   * Called when the ad fails.
   *
   * @param adBreakType type of the ad break.
   * @param ad the ad object.
   */
  void onAdError(@NotNull AdBreakType adBreakType, @NotNull Advertisement ad);

  /**
   * Called when the ad is completed.
   *
   * @param adBreakType type of the ad break.
   * @param ad the completed ad object.
   */
  void onAdPhaseEnd(@NotNull AdBreakType adBreakType, @NotNull Advertisement ad);

  /**
   * Called when the ad starts playing.
   *
   * @param adBreakType type of the ad break.
   * @param ad the started ad object.
   */
  void onAdStarted(@NotNull AdBreakType adBreakType, @NotNull Advertisement ad);
}
