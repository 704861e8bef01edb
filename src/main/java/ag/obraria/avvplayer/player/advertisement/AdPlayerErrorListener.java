/*
 * Adapts MediaPlayer error callbacks by handing each error to AdVideoView.onVideoError and
 * returning its result.
 */
package ag.obraria.avvplayer.player.advertisement;

import android.media.MediaPlayer;

public final class AdPlayerErrorListener implements MediaPlayer.OnErrorListener {

  public AdPlayerErrorListener() {}

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    // If this returns false, MediaPlayer then calls its OnCompletionListener.
    return AdVideoView.onVideoError(mediaPlayer, what, extra);
  }

  public AdPlayerErrorListener(int id) {}
}
