package com.callara.displaysdk.coresdkdisplay.components.remoteconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Interface for listening to remote configuration events.
 */
public interface RemoteConfigListener {
    /**
     * Deprecated callback; does nothing by default.
     *
     * @param config The configuration map.
     * @param error  An optional second map.
     */
    @Deprecated
    default void onConfigLoaded(@NonNull Map<String, Object> config, @Nullable Map<String, Object> error) {
    }

    /**
     * Called when the configuration is successfully loaded.
     *
     * @param newConfig The new remote configuration.
     */
    void onConfigurationFetched(@NonNull RemoteConfig newConfig);

    /**
     * Called when there's an error loading the remote configuration.
     *
     * @param e The exception that occurred during loading.
     */
    void onConfigurationFailed(@NonNull Exception e);
}
