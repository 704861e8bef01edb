package ag.srdxp.domain.player

import ag.srdxp.domain.page.entity.Page
import io.reactivex.rxjava3.core.Observable

interface CreatePlayerPageUseCase {
    operator fun invoke(videoConfigUrl: String, videoId: Int, title: String, isFree: Boolean): Observable<Page>

    /**
     * Takes the same four inputs as invoke, but this coroutine form returns Page directly,
     * not wrapped in a Result.
     */
    suspend fun invokeSuspended(videoConfigUrl: String, videoId: Int, title: String, isFree: Boolean): Page
}
