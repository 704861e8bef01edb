package ag.obraria.avvplayer.player.advertisement;

import org.jetbrains.annotations.NotNull;

/**
 * Receives events for each single ad. Every callback carries the break type, so one listener can
 * serve pre-, mid- and post-roll ads alike.
 */
public interface AdListener {

  /**
   * Called when the ad is about to start playing.
   *
   * @param adBreakType type of the ad break.
   * @param ad the ad object.
   */
  void onAdPhaseStart(@NotNull AdBreakType adBreakType, @NotNull Advertisement ad);

  /**
   * Called when the ad is completed.
   *
   * @param adBreakType type of the ad break.
   * @param ad the completed ad object.
   */
  void onAdPhaseEnd(@NotNull AdBreakType adBreakType, @NotNull Advertisement ad);

  /**
   * Called when the ad is skipped.
   *
   * @param adBreakType type of the ad break.
   * @param ad the skipped ad object.
   */
  void onAdPhaseSkip(@NotNull AdBreakType adBreakType, @NotNull Advertisement ad);
}
