package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import java.util.Date

internal class ExpiredStoriesSuspendLambda(private val viewModel: StoriesWidgetViewModel) {
    // Refreshes the widget once its stored expiration time has passed.
    suspend operator fun invoke(entries: HashMap<String, Date>) {
        val entry = entries[viewModel.widgetId()]
        // A widget with no stored date never refreshes; before() is strict, so an expiry equal to
        // now waits.
        if (entry != null && entry.before(Date())) {
            viewModel.refreshStories()
        }
    }
}
