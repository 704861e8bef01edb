/*
 * Enumerates the three ad break positions: pre-roll, mid-roll and post-roll.
 */
package ag.obraria.avvplayer.player.advertisement;

public enum AdBreakType {
  PRE_ROLL,
  MID_ROLL,
  POST_ROLL
}
