/*
 * Requests one page of filter results for an id and type and maps each response into Teasers.
 */
package ag.srdxp.domain.teaser

import ag.srdxp.core.data.SRDxpApi
import ag.srdxp.domain.content.ContentDTOMapperFactory
import io.reactivex.rxjava3.core.Observable

class GetTeaserUseCaseImpl(
    private val api: SRDxpApi,
    private val contentDTOMapperFactory: ContentDTOMapperFactory
) : GetTeaserUseCase {
    override fun invoke(id: Int, type: String, page: Int): Observable<Teasers> {
        // Every query value is sent as a string, so id 5 and page 2 become "5" and "2".
        val queryMap = mapOf(
            "id" to id.toString(),
            "type" to type,
            "page" to page.toString()
        )
        return api.getFilter(options = queryMap)
            .map { FilterDtoToTeasersMapper(contentDTOMapperFactory).map(it) }
    }
}
