/*
 * Converts a text page DTO into DefaultTextContent, filling in defaults for absent values, and
 * offers no teaser form for text elements.
 */
package ag.srdxp.domain.content.text

import ag.srdxp.core.data.entities.ContentElementTextFieldsDTO
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.teaser.Teaser

class DefaultTextContentDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    contentMapperFactory: ContentDTOMapperFactory
) : ContentDTOMapper<DefaultTextContent>(buildImageUseCase, completeVideoConfigUrlUseCase, formatDateUseCase, contentMapperFactory) {

    override fun toTeaser(content: PageContentDTO<*>): Teaser? = null

    override fun toContent(isRoot: Boolean, sourcePageSlug: Slug, content: PageContentDTO<*>): DefaultTextContent {
        // Casting fails with ClassCastException when the fields belong to another element type.
        val fields = content.fields as ContentElementTextFieldsDTO
        // A null id becomes 0 and a null body becomes an empty string, so such an element then
        // reports isEmpty as true; the type string comes from the inherited mapContentElementType.
        return DefaultTextContent(
            id = content.id ?: 0,
            type = mapContentElementType(content.type),
            body = fields.body ?: "",
            isRoot = isRoot,
            slug = Slug(content.slug)
        )
    }
}
