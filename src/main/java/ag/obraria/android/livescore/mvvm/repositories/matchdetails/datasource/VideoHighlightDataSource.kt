/*
 * Supplies a match's highlight video as a flow keyed by the metadata's fishnetId. The flow emits
 * null first, then the repository result, and emits null again if the lookup throws.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.models.HighlightVideoModel
import ag.obraria.android.livescore.mvvm.repositories.VideoRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class VideoHighlightDataSource(
    private val videoRepository: VideoRepository,
) : MatchDetailsDataSource<HighlightVideoModel> {

    private fun getVideoHighlightDataFlow(obrariaId: Long): Flow<HighlightVideoModel?> {
        return flow {
            emit(
                videoRepository.getHighlightVideoForMatchId(obrariaId)
            )
        }
            .onStart<HighlightVideoModel?> { emit(null) }
            .catch { emit(null) }
    }

    /**
     * matchId is ignored; only metaData.fishnetId selects the video.
     */
    override fun invoke(
        matchId: String,
        metaData: MatchMetaData
    ): Flow<HighlightVideoModel?> = getVideoHighlightDataFlow(metaData.fishnetId)
}
