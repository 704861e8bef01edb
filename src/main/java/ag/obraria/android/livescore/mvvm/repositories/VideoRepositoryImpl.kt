/*
 * Fetches a match's highlights in the current language and maps the first element to a
 * HighlightVideoModel with a completed config URL, or returns null.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.HighlightVideoModel
import ag.srdxp.core.data.entities.ContentElementVideoFieldsDTO
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.menu.GetLanguageUseCase

class VideoRepositoryImpl(
    private val hblDxpApi: HblDxpApi,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
) : VideoRepository {

    override suspend fun getHighlightVideoForMatchId(matchId: Long): HighlightVideoModel? {
        val language = getLanguageUseCase.invokeSuspend {}
        val matchHighlights = hblDxpApi.getMatchHighlights(matchId, language)

        // An empty or null list, or fields that are not video fields, return null.
        val videoFields = matchHighlights?.getOrNull(0)?.fields as? ContentElementVideoFieldsDTO ?: return null

        val videoId = videoFields.videoId ?: return null
        val completeVideoConfigUrl = completeVideoConfigUrlUseCase(videoId)

        return HighlightVideoModel(
            configUrl = completeVideoConfigUrl,
            title = videoFields.videoName ?: "",
            image = videoFields.videoImage ?: "",
            videoId = videoFields.videoId?.toIntOrNull() ?: 0
        )
    }
}
