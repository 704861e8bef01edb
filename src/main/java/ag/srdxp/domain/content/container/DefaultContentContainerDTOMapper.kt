/*
 * Turns a page content DTO into a container whose children are mapped recursively through the
 * mapper factory. Each child is marked non-root, and the source page slug is passed down
 * unchanged. Container entries never yield a teaser.
 */
package ag.srdxp.domain.content.container

import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.IsVideoFreeUseCase
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.content.toContentList
import ag.srdxp.domain.teaser.Teaser

/**
 * Maps PageContentDTO to DefaultContentContainer.
 */
class DefaultContentContainerDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    isVideoFreeUseCase: IsVideoFreeUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    contentMapperFactory: ContentDTOMapperFactory

) : ContentDTOMapper<DefaultContentContainer>(
    buildImageUseCase,
    completeVideoConfigUrlUseCase,
    formatDateUseCase,
    contentMapperFactory
) {

    /**
     * Containers have no teaser form, so this returns null for every input.
     */
    override fun toTeaser(content: PageContentDTO<*>): Teaser? = null

    override fun toContent(isRoot: Boolean, sourcePageSlug: Slug, content: PageContentDTO<*>): DefaultContentContainer {
        // A missing id becomes 0, and missing child content becomes an empty list. The resulting
        // children are copied into a mutable list before being stored.
        return DefaultContentContainer(
            id = content.id ?: 0,
            type = mapContentElementType(content.type),
            isRoot = isRoot,
            childContent = (content.childContent?.toContentList(false, sourcePageSlug, contentMapperFactory) ?: emptyList()).toMutableList(),
            slug = Slug(content.slug)
        )
    }

}
