/*
 * Turns one FilterDTO page into Teasers by converting elements through the content mapper factory.
 * Null elements give an empty list, and lastPage passes through unchanged.
 */
package ag.srdxp.domain.teaser

import ag.srdxp.core.data.entities.FilterDTO
import ag.srdxp.domain.common.Mapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.content.toTeaserList

class FilterDtoToTeasersMapper(
    private val contentDTOMapperFactory: ContentDTOMapperFactory
): Mapper<FilterDTO, Teasers> {
    override fun map(input: FilterDTO): Teasers {
        return Teasers(
            list = input.elements?.toTeaserList(contentDTOMapperFactory)
                ?: emptyList(),
            lastPage = input.lastPage
        )
    }
}
