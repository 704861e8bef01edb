package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository

internal class LoadKeyLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke(key: String) {
        val repository = MomentsRepository
        // Loads using the widget's current key, read when this call runs.
        val result = repository.getCachedMoments(viewModel.currentKey())
        viewModel.updateEntries(result)
    }
}
