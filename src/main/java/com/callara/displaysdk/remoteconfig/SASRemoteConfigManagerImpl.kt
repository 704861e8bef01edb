/*
 * Turns a callback-based remote config fetcher into one suspending call. awaitConfig makes a
 * rendezvous channel and wraps it in a listener. It then builds a fetcher from the factory and
 * starts the fetch. On success, the listener sends the config into the channel from a
 * Main-dispatcher coroutine; on failure, it closes the channel with the error. awaitConfig waits
 * on the channel with a timeout, turns timeouts and failures into RemoteConfigException, and warns
 * when the config reports a newer SDK version than this build.
 */
package com.callara.displaysdk.remoteconfig

import android.content.Context
import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig
import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfigFetcher
import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfigListener
import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfigManager
import com.callara.displaysdk.exception.RemoteConfigException
import com.callara.displaysdk.util.DefaultBuildInfo
import com.callara.displaysdk.util.DisplaySdkLogger
import com.callara.displaysdk.util.SdkConstants
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * SASRemoteConfigManagerImpl provides a specific implementation of the RemoteConfigSource interface.
 *
 * @property context The context in which the manager operates.
 * @property timeout The maximum time allowed to await configuration.
 * @property delegateRemoteConfigManagerFactory A lambda function to create a RemoteConfigFetcher instance.
 */
class SASRemoteConfigManagerImpl(
        private val context: Context,
        private val timeout: Long = SdkConstants.RemoteConfigDefaults.CONFIG_TIMEOUT_MS,
        private val delegateRemoteConfigManagerFactory: (context: Context, listener: RemoteConfigListener) -> RemoteConfigFetcher = DefaultFactory.DEFAULT_FACTORY
) : RemoteConfigSource {
    private class ConfigurationListener(private val channel: Channel<RemoteConfig>) :
        RemoteConfigListener {
        override fun onConfigurationFetched(remoteConfiguration: RemoteConfig) {
            // On a rendezvous channel, send suspends until a receiver takes the value, so it runs
            // in its own coroutine rather than on the callback's thread; a send that fails because
            // the channel was closed is dropped.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    channel.send(remoteConfiguration)
                } catch (ignored: Exception) {}
            }
        }

        override fun onConfigurationFailed(e: Exception) {
            // Closing with the cause makes the pending receive in awaitConfig throw this
            // exception, which is then wrapped in RemoteConfigException.
            channel.close(e)
        }
    }

    private class DefaultFactory : (Context, RemoteConfigListener) -> RemoteConfigFetcher {
        override fun invoke(ctx: Context, listener: RemoteConfigListener):  RemoteConfigFetcher {
            return RemoteConfigManager(
                ctx,
                listener,
                System.getProperty("livescore.host.ads", "https://mobileconfig.adserver.example") + "/api/config/VERSIONID_PLACEHOLDER/SITEID_PLACEHOLDER",
                null,
                DefaultBuildInfo.INSTANCE.databaseVersionId,
                SdkConstants.RemoteConfigDefaults.INSTANCE.defaultConfig)
        }

        companion object{
            /**
             * One shared instance serves as the constructor default; the class holds no fields, so
             * every call builds a fresh fetcher.
             */
            val DEFAULT_FACTORY = DefaultFactory()
        }
    }

    /**
     * Attempts to await configuration. If the configuration fetch is successful, it returns the configuration.
     * If the fetch fails or times out, it throws a RemoteConfigException.
     */
    override suspend fun awaitConfig(fetchTimeout: Long): RemoteConfig {
        val rendezVousChannel = Channel<RemoteConfig>()
        val remoteConfigManagerListener = ConfigurationListener(rendezVousChannel)

        // The fetch starts before receive runs, and an early callback simply parks in send. The
        // fetch gets fetchTimeout as an Int, while the wait below is bounded by the constructor's
        // timeout.
        delegateRemoteConfigManagerFactory(context, remoteConfigManagerListener).fetch(fetchTimeout.toInt(), false)

        val retrievedRemoteConfig = try {
            withTimeout(timeout) {
                rendezVousChannel.receive()
            }
        }catch (e: Exception){
            // Once the channel is closed, a late send from the listener fails and is ignored
            // instead of staying suspended.
            rendezVousChannel.close()
            // Cancellation of the caller is rethrown; only a timeout, itself a
            // CancellationException subclass, is turned into RemoteConfigException.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            throw RemoteConfigException(e.localizedMessage?: "Cause : $e")
        }
        // For example, a latestVersionId of 5 against a build databaseVersionId of 4 logs both
        // warnings; an equal or lower value logs nothing.
        if (retrievedRemoteConfig.sdkVersionInfo.latestVersionId > DefaultBuildInfo.INSTANCE.databaseVersionId) {
            DisplaySdkLogger.logWarning("[CALLARA] Warning: a newer version of the SDK exists!")
            DisplaySdkLogger.logWarning("[CALLARA] Warning: ${retrievedRemoteConfig.sdkVersionInfo.message}")
        }
        return retrievedRemoteConfig
    }

}
