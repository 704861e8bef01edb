package ag.obraria.avvplayer.player.feature;

/**
 * FeatureOverlayDelegate.createView receives this and runs it when a feature action fires.
 */
public interface FeatureCallback {
    void run();
}
