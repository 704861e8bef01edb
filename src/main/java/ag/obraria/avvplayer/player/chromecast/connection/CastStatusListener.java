/*
 * Declares a callback that receives an integer Cast status code.
 */
package ag.obraria.avvplayer.player.chromecast.connection;

public interface CastStatusListener {
  void onStatusCode(int statusCode);
}
