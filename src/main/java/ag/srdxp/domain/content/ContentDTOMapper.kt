/*
 * Base class for mappers that turn a page content DTO into a Content or a Teaser. Subclasses
 * implement both conversions and can use the shared helpers it holds, including the factory for
 * mapping nested DTOs.
 */
package ag.srdxp.domain.content

import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.teaser.Teaser

abstract class ContentDTOMapper<out OUT : Content>(
    val buildImageUseCase: BuildImageUseCase,
    val completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    val formatDateUseCase: FormatDateUseCase,
    val contentMapperFactory: ContentDTOMapperFactory
) {
    private val getLastSegmentOfContentTypePathUseCase: GetLastSegmentOfContentTypePathUseCase =
        GetLastSegmentOfContentTypePathUseCaseImpl()

    /**
     * A null type yields an empty string instead of null.
     */
    fun mapContentElementType(contentDTOType: String?) = contentDTOType
        ?.let { getLastSegmentOfContentTypePathUseCase.invoke(it) }
        .orEmpty()

    /**
     * Returning null lets the list mapping drop the element.
     */
    abstract fun toContent(
        isRoot: Boolean = false,
        slug: Slug,
        dto: PageContentDTO<*>
    ): OUT?

    abstract fun toTeaser(dto: PageContentDTO<*>): Teaser?
}
