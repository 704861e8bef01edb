/*
 * Builds a one-item player Page from a video config URL, content id, title and persistence flag,
 * offered as an RxJava Observable and as a suspend function with identical results.
 */
package ag.srdxp.domain.player

import ag.srdxp.domain.common.Image
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.player.DefaultPlayerContent
import ag.srdxp.domain.page.entity.Page
import io.reactivex.rxjava3.core.Observable

class CreatePlayerPageUseCaseImpl : CreatePlayerPageUseCase {

    override operator fun invoke(
        videoConfigUrl: String,
        contentId: Int,
        title: String,
        canPersist: Boolean
    ): Observable<Page> {
        // These positional arguments match those in invokeSuspended, so change both together or
        // the two entry points will produce different pages.
        val playerContent = DefaultPlayerContent(
            0,
            "",
            true,
            videoConfigUrl,
            title,
            Image(""),
            contentId,
            canPersist,
            Slug()
        )

        // Observable.just builds the Page immediately at call time, then emits it once to each
        // subscriber and completes.
        return Observable.just(
            Page(
                loadAsWebView = false,
                content = playerContent,
                title = title
            )
        )
    }

    override suspend fun invokeSuspended(
        videoConfigUrl: String,
        contentId: Int,
        title: String,
        canPersist: Boolean
    ): Page {
        val playerContent = DefaultPlayerContent(
            0,
            "",
            true,
            videoConfigUrl,
            title,
            Image(""),
            contentId,
            canPersist,
            Slug()
        )

        return Page(
            loadAsWebView = false,
            content = playerContent,
            title = title
        )
    }
}
