/*
 * Runs prepare, then refreshLayout, and then clears pendingJob, in that order.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

internal class ResetSuspendLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke() {
        viewModel.prepare()
        viewModel.refreshLayout()
        viewModel.pendingJob = null
    }
}
