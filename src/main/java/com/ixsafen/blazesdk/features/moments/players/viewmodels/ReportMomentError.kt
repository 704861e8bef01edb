/*
 * Reports a moment error to the repository for the current source. If that call itself fails, the
 * failure details are tagged with the moment id and forwarded to the internal error reporter.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.players.ui.MetadataBuilder
import com.ixsafen.blazesdk.shared.results.ErrorDetails
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter

private suspend fun MomentsPlayerViewModel.reportMomentError(moment: MomentModel) {
    // The moment's liked state is sent along with its id.
    val result = momentsRepo.reportError(currentSourceId(), moment.id, moment.isLiked)
    if (result is ErrorResult<*>) {
        InternalErrorReporter.report(ErrorDetails().apply {
            this.details = result.errorDetails()
            this.metadata = MetadataBuilder.create("momentId", moment.id, "metadata")
        })
    }
}
