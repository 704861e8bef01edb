/*
 * Maps page-content DTOs carrying image-gallery fields into either a gallery teaser or a full
 * gallery content model. Both paths cast the DTO fields to the gallery fields type, so any other
 * field type fails with a cast exception. The image, date and element-type helpers come from the
 * ContentDTOMapper base class.
 */
package ag.srdxp.domain.content.imagegallery

import ag.srdxp.core.data.entities.ContentElementImageGalleryFieldsDTO
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.ConvertDateToMillisUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.GalleryTeaserClicked
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.teaser.Teaser
import ag.srdxp.domain.teaser.TeaserType

import java.util.UUID

class DefaultImageGalleryContentDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    private val convertDateToMillisUseCase: ConvertDateToMillisUseCase,
    contentMapperFactory: ContentDTOMapperFactory
) : ContentDTOMapper<DefaultImageGalleryContent>(
    buildImageUseCase,
    completeVideoConfigUrlUseCase,
    formatDateUseCase,
    contentMapperFactory,
) {
    /**
     * Builds the teaser from the first gallery image, or from null when the gallery has no images.
     */
    override fun toTeaser(content: PageContentDTO<*>): Teaser {
        val fields = content.fields as ContentElementImageGalleryFieldsDTO
        return Teaser(
            title = fields.name.orEmpty(),
            type = TeaserType.Gallery,
            date = formatDateUseCase(content.publishAtUTC ?: content.publishAt.orEmpty()),
            dateInMillis = convertDateToMillisUseCase(content.publishAtUTC ?: content.publishAt.orEmpty()),
            label = content.category?.title.orEmpty(),
            image = buildImageUseCase(fields.images?.firstOrNull()),
            action = content.slug?.let { GalleryTeaserClicked(slug = Slug(it)) },
            isRtl = content.isRtl ?: false,
            id = fields.id?.toInt() ?: UUID.randomUUID().toString().hashCode()
        )
    }

    override fun toContent(
        isRoot: Boolean,
        sourcePageSlug: Slug,
        content: PageContentDTO<*>
    ): DefaultImageGalleryContent {
        val fields = content.fields as ContentElementImageGalleryFieldsDTO
        return DefaultImageGalleryContent(
            id = content.id ?: 0,
            type = mapContentElementType(content.type),
            isRoot = isRoot,
            images = fields.images?.map { buildImageUseCase(it) } ?: emptyList(),
            slug = Slug(content.slug)
        )
    }
}
