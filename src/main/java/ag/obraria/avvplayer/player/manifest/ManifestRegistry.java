package ag.obraria.avvplayer.player.manifest;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registry for manifest observers.
 */
public interface ManifestRegistry {
    /**
     * Notifies about updated manifest data.
     */
    void notifyChanged(@Nullable Object manifest);

    /**
     * Registers a manifest observer.
     */
    void addObserver(@NotNull ManifestObserver observer);

    /**
     * Removes a previously registered observer.
     */
    void removeObserver(@NotNull ManifestObserver observer);

    /**
     * Returns the registered observers.
     */
    @NotNull
    List<ManifestObserver> getObservers();
}
