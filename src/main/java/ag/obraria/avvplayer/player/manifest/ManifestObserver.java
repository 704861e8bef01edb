package ag.obraria.avvplayer.player.manifest;

import org.jetbrains.annotations.Nullable;

/**
 * Observes manifest updates.
 */
public interface ManifestObserver {
    /**
     * Called when manifest data has changed.
     *
     * @param manifest manifest data, may be null.
     */
    void onManifestUpdated(@Nullable Object manifest);
}
