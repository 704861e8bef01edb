/*
 * Loads the cached moments for the widget's current key from the repository and passes them to
 * updateEntries.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository

internal class LoadKeyLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke(key: String) {
        val result = MomentsRepository.getCachedMoments(viewModel.currentKey())
        viewModel.updateEntries(result)
    }
}
