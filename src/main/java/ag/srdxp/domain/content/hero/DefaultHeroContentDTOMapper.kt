/*
 * Turns a hero page DTO into DefaultHeroContent, using the base mapper's type mapping and
 * converting promoted content to teasers through the shared mapper factory. Heroes are never
 * offered as teasers, because toTeaser always returns null.
 */
package ag.srdxp.domain.content.hero

import ag.srdxp.core.data.entities.ContentElementHeroFieldsDTO
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.content.toTeaserList
import ag.srdxp.domain.teaser.Teaser

class DefaultHeroContentDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    contentMapperFactory: ContentDTOMapperFactory,
) : ContentDTOMapper<DefaultHeroContent>(
    buildImageUseCase,
    completeVideoConfigUrlUseCase,
    formatDateUseCase,
    contentMapperFactory,
) {
    override fun toTeaser(content: PageContentDTO<*>): Teaser? = null

    override fun toContent(
        isRoot: Boolean,
        sourcePageSlug: Slug,
        content: PageContentDTO<*>
    ): DefaultHeroContent {
        return DefaultHeroContent(
            id = content.id ?: 0,
            type = mapContentElementType(content.type),
            isRoot = isRoot,
            teasers = (content.fields as? ContentElementHeroFieldsDTO)
                ?.promotedContent
                ?.toTeaserList(contentMapperFactory)
                ?: emptyList(),
            slug = Slug(content.slug)
        )
    }
}
