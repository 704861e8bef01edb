package ag.obraria.avvplayer.player.ui;

/**
 * General interface to mark UI components for the player. It doesn't bring any fields or extra
 * functionality directly but can be extended by more concrete interfaces like
 * {@link ag.obraria.avvplayer.player.tracks.captions.CaptionViewProvider}.
 */
public interface PlayerUi {
}
