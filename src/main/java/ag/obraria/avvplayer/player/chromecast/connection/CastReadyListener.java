/*
 * Declares a no-argument callback signalling that Cast is ready.
 */
package ag.obraria.avvplayer.player.chromecast.connection;

public interface CastReadyListener {
  void onReady();
}
