/*
 * Asks the view model to refresh once this widget's asset expiry time has passed.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import java.util.Date

internal class ExpiredEntryCleanupLambda(private val viewModel: VideosWidgetViewModel) {
    suspend operator fun invoke(data: HashMap<String, Date>) {
        val date = data[viewModel.widgetId()]
        // A missing entry does nothing; an expiry of 10:00 checked at 10:05 triggers the refresh.
        date?.takeIf { it.before(Date()) }?.let { viewModel.refreshIfSourceChanged() }
    }
}
