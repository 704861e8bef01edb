/*
 * Suspend lambda that fetches the remote app configuration and returns its untyped result.
 */
package com.ixsafen.blazesdk.initialization

import com.ixsafen.blazesdk.app_configurations.AppConfigs
import kotlinx.coroutines.CoroutineScope

internal class ConfigFetchLambda : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return AppConfigs.fetchRemoteConfig()
    }
}
