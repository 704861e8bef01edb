/*
 * Passes each emission of the repository's position map to FindIndexLambda, which publishes this
 * widget's index.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import kotlinx.coroutines.flow.collectLatest

internal class CollectLayoutLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke() {
        val momentsRepositoryInternal = MomentsRepository
        val flow = momentsRepositoryInternal.layoutFlow
        val collector = FindIndexLambda(viewModel)
        // A newer map cancels any lookup that is still running for the previous one.
        flow.collectLatest { positions -> collector(positions) }
    }
}
