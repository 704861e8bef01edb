/*
 * Suspend lambda run on each app resume. It announces the resume, loads initial data and logger
 * configurations, and runs startup tasks on the main thread. It then loads moments, stories and
 * videos.
 */
package com.ixsafen.blazesdk.initialization

import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.app_configurations.models.AppConfigurationType
import com.ixsafen.blazesdk.shared.services.PlayerEntryManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResumeSequence : suspend () -> Unit {
    override suspend operator fun invoke() {
        ProcessLifecycleObserver.appEvents.emit(AppEvent.APP_RESUME)
        InitializationManager.loadInitialData()
        AppConfigs.fetchConfigurations(listOf(AppConfigurationType.LOGGER_CONFIGURATIONS))
        withContext(Dispatchers.Main, AppStartupTask())
        PlayerEntryManager.loadMoments()
        PlayerEntryManager.loadStories()
        PlayerEntryManager.loadVideos()
    }
}
