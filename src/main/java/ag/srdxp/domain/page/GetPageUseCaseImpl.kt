/*
 * Loads a page by slug from the API and maps the DTO into a Page using the content mapper factory.
 * The Rx path leaves errors to the Single, while the suspend path catches them into a Result.
 */
package ag.srdxp.domain.page

import ag.srdxp.core.data.SRDxpApi
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.page.entity.Page
import ag.srdxp.domain.page.mapper.PageDtoToPageMapper
import io.reactivex.rxjava3.core.Single

class GetPageUseCaseImpl(
    private val api: SRDxpApi,
    private val contentDTOMapperFactory: ContentDTOMapperFactory
) : GetPageUseCase {

    override fun fetch(slug: String): Single<Page> {
        // The slug is sent as a single "slug" entry in the query map.
        return api.getPage(mapOf(Pair("slug", slug)))
            .map { PageDtoToPageMapper(contentDTOMapperFactory).map(it) }
    }

    override suspend fun fetchSuspended(slug: String): Result<Page> {
        return try {
            val pageDto = api.getPageSuspend(mapOf(Pair("slug", slug)))
            // A new mapper is built on every call from the shared factory.
            val page = PageDtoToPageMapper(contentDTOMapperFactory).map(pageDto)
            Result.success(page)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
