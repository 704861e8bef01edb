package ag.srdxp.domain.teaser

import io.reactivex.rxjava3.core.Observable

/**
 * Use case for getting the teasers of one page of a list content.
 */
interface GetTeaserUseCase {

    /**
     * Invokes the use case.
     * @param id The id of the list content the teasers are for.
     * @param type The content type of the list.
     * @param page The page index of the teaser page.
     * @return The requested teasers as an [Observable] or an error.
     */
    operator fun invoke(id: Int, type: String, page: Int): Observable<Teasers>
}
