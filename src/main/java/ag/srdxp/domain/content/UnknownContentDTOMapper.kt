/*
 * Maps page content that has no registered mapper to UnknownContent, keeping only the id, type,
 * root flag and slug, and never produces a teaser.
 */
package ag.srdxp.domain.content

import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.teaser.Teaser

class UnknownContentDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    contentMapperFactory: ContentDTOMapperFactory,
) : ContentDTOMapper<UnknownContent>(
    buildImageUseCase,
    completeVideoConfigUrlUseCase,
    formatDateUseCase,
    contentMapperFactory
) {

    override fun toTeaser(content: PageContentDTO<*>): Teaser? = null

    override fun toContent(
        isRoot: Boolean,
        sourcePageSlug: Slug,
        content: PageContentDTO<*>
    ) = UnknownContent(
        id = content.id ?: 0,
        type = mapContentElementType(content.type),
        isRoot = isRoot,
        slug = Slug(content.slug)
    )
}
