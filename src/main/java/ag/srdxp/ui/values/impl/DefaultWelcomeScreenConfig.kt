/*
 * Decides whether to show the welcome screen, using a stored flag in the key-value store.
 */
package ag.srdxp.ui.values.impl

import ag.srdxp.core.storage.KeyValueStore

class DefaultWelcomeScreenConfig(private val keyValueStore: KeyValueStore): WelcomeScreenConfig {
    private companion object {
        const val WAS_APP_STARTED = "wasAppAlreadyStarted"
    }

    /**
     * When the flag reads false, this call sets it and returns true, so checking without showing
     * uses up the one true result.
     */
    override fun shouldShow(): Boolean {
        if (!keyValueStore.getBoolean(WAS_APP_STARTED)) {
            keyValueStore.putBoolean(WAS_APP_STARTED, true)
            return true
        }
        return false
    }
}
