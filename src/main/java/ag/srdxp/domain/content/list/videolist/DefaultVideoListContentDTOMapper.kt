/*
 * Turns one CMS video-list element into DefaultVideoListContent in a single pass. Its fields are
 * cast to ContentElementVideoListFieldsDTO, the embedded elements become teasers through
 * toTeaserList with the mapper factory, and the view type goes through ListViewTypeMapper.
 */
package ag.srdxp.domain.content.list.videolist

import ag.srdxp.core.data.entities.ContentElementVideoListFieldsDTO
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.content.list.ListViewTypeMapper
import ag.srdxp.domain.content.toTeaserList
import ag.srdxp.domain.teaser.Teaser

/**
 * Maps a list element: the first page of teasers comes with the page in filteredContent; the view
 * type picks list, grid or slider.
 */
class DefaultVideoListContentDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    contentMapperFactory: ContentDTOMapperFactory
) : ContentDTOMapper<DefaultVideoListContent>(
    buildImageUseCase,
    completeVideoConfigUrlUseCase,
    formatDateUseCase,
    contentMapperFactory
) {
    /**
     * Returns null: a list element has no teaser form of its own.
     */
    override fun toTeaser(dto: PageContentDTO<*>): Teaser? = null

    /**
     * The slug is built from the element's own slug field; isRoot is passed through unchanged.
     */
    override fun toContent(isRoot: Boolean, slug: Slug, dto: PageContentDTO<*>): DefaultVideoListContent {
        // A safe cast: if fields are missing or of another type, this is null and every
        // field-derived value falls back to an empty default.
        val fields = dto.fields as? ContentElementVideoListFieldsDTO
        // Example: id null, filteredContent with elements and lastPage 4 gives id 0, teasers from
        // those elements, currentPage 1 and lastPage 4; without filteredContent, teasers are empty
        // and lastPage is 0.
        return DefaultVideoListContent(
            id = dto.id ?: 0,
            type = mapContentElementType(dto.type),
            isRoot = isRoot,
            slug = Slug(dto.slug),
            title = fields?.name.orEmpty(),
            listType = ListViewTypeMapper().map(fields?.viewtype),
            teasers = fields?.filteredContent?.elements?.toTeaserList(contentMapperFactory) ?: emptyList(),
            currentPage = 1,
            lastPage = fields?.filteredContent?.lastPage ?: 0,
        )
    }
}
