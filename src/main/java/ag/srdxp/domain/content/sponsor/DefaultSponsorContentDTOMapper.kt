/*
 * Turns a sponsor-section page DTO into DefaultSponsorContent, mapping each sponsor package to a
 * Sponsor with a built image, and it produces no teaser for this element.
 */
package ag.srdxp.domain.content.sponsor

import ag.srdxp.core.data.entities.ContentElementSponsorSectionFieldsDTO
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.teaser.Teaser

class DefaultSponsorContentDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    contentMapperFactory: ContentDTOMapperFactory
) : ContentDTOMapper<DefaultSponsorContent>(buildImageUseCase, completeVideoConfigUrlUseCase, formatDateUseCase, contentMapperFactory) {

    override fun toTeaser(content: PageContentDTO<*>): Teaser? = null

    override fun toContent(isRoot: Boolean, sourcePageSlug: Slug, content: PageContentDTO<*>): DefaultSponsorContent {
        // The cast throws ClassCastException if the DTO's fields belong to another element type,
        // so this mapper must only receive sponsor-section content.
        val fields = content.fields as ContentElementSponsorSectionFieldsDTO
        // A null package list yields no sponsors rather than failing, and each package's partner
        // page logo becomes that sponsor's image.
        val sponsors = fields.sponsorPackages?.map {
            Sponsor(
                image = buildImageUseCase(it.partnerPageLogo),
                url = it.url
            )
        } ?: emptyList()

        // A missing id falls back to 0 and a missing name to an empty string.
        return DefaultSponsorContent(
            id = content.id ?: 0,
            type = mapContentElementType(content.type),
            name = fields.name ?: "",
            sponsors = sponsors,
            isRoot = isRoot,
            slug = Slug(content.slug)
        )
    }
}
