/*
 * Loads one page of comments for a single match through the commentary use case and turns the
 * reply into a CommentEventsResult. The constructor fixes the match and paging, and each fetch
 * call runs the request once. It returns either an error result or the mapped comments together
 * with paging built from the feed and the request's params.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreComment
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.matches.DatacoreMatchCommentaryUseCase
import com.obraria.mobile.sdk.synergysports.model.result.CommentEventsResult
import obraria.mobile.sdk.synergysports.mapping.mapComment
import obraria.mobile.sdk.synergysports.model.common.PagingParams

internal class CommentaryFetch(
    private val matchId: String,
    private val params: PagingParams
) {
    suspend fun fetch(): CommentEventsResult {
        val result = DatacoreMatchCommentaryUseCase(
            DatacoreMatchCommentaryUseCase.RequestParams(
                matchId = matchId,
                paging = params
            )
        ).execute()

        val error = result.error
        // On failure the requested params come back as nextPage, so a caller can ask for the same
        // page again, and the error's cause is kept.
        if (error != null) {
            return CommentEventsResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch comments for match '", matchId, "'", error),
                nextPage = params,
                cause = error.cause
            )
        }

        val data = result.data as DatacoreFeed<DatacoreComment>
        val comments = data.data.map { it.mapComment() }
        val pageParams = data.toPageResult(params)

        return CommentEventsResult(
            comments,
            pageParams
        )
    }
}
