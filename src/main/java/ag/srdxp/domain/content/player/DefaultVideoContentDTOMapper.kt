/*
 * Turns a page content DTO holding video fields into either a list Teaser or a
 * DefaultPlayerContent for the player. Both paths read the same video fields. Both pass the video
 * id through completeVideoConfigUrlUseCase to get the playable config URL, and through
 * isVideoFreeUseCase to get the free flag. The teaser path also formats the publish date and
 * converts it to millis, preferring publishAtUTC over publishAt.
 */
package ag.srdxp.domain.content.player

import ag.srdxp.core.data.entities.ContentElementVideoFieldsDTO
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.ConvertDateToMillisUseCase
import ag.srdxp.domain.common.EmbedVideoClicked
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.Image
import ag.srdxp.domain.common.ImageDimension
import ag.srdxp.domain.common.ImageDimensionName
import ag.srdxp.domain.common.IsVideoFreeUseCase
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.teaser.Teaser
import ag.srdxp.domain.teaser.TeaserType
import java.util.UUID

class DefaultVideoContentDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    private val isVideoFreeUseCase: IsVideoFreeUseCase,
    private val convertDateToMillisUseCase: ConvertDateToMillisUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    contentMapperFactory: ContentDTOMapperFactory
) : ContentDTOMapper<DefaultPlayerContent>(
    buildImageUseCase = buildImageUseCase,
    completeVideoConfigUrlUseCase = completeVideoConfigUrlUseCase,
    formatDateUseCase = formatDateUseCase,
    contentMapperFactory = contentMapperFactory
) {

    override fun toTeaser(
        content: PageContentDTO<*>,
    ): Teaser {
        // This cast throws ClassCastException if the DTO carries another kind of fields, so only
        // video elements may reach this mapper.
        val fields = content.fields as ContentElementVideoFieldsDTO
        // The teaser is only clickable when the content has a slug
        val slug = content.slug?.let { Slug(it) }
        val title = fields.videoName ?: ""
        // A missing video id becomes 0, and the teaser action then asks for the config URL of "0".
        val videoId: Int = fields.videoId?.toInt() ?: 0
        return Teaser(
            date = formatDateUseCase(content.publishAtUTC ?: content.publishAt ?: ""),
            type = TeaserType.Video,
            dateInMillis = convertDateToMillisUseCase(content.publishAtUTC ?: content.publishAt ?: ""),
            label = content.category?.title ?: "",
            isRtl = content.isRtl ?: false,
            title = title,
            image = Image(mapOf(ImageDimension(ImageDimensionName.DEFAULT, 0, 0) to (fields.videoImage ?: ""))),
            action = slug?.let {
                EmbedVideoClicked(
                    videoConfigUrl = completeVideoConfigUrlUseCase(videoId.toString()),
                    title = title,
                    isVideoFree = isVideoFreeUseCase(fields),
                    videoId = videoId
                )
            },
            id = fields.id?.toInt() ?: UUID.randomUUID().toString().hashCode()
        )
    }

    override fun toContent(
        isRoot: Boolean,
        sourcePageSlug: Slug,
        content: PageContentDTO<*>
    ): DefaultPlayerContent {
        val fields = content.fields as ContentElementVideoFieldsDTO
        return DefaultPlayerContent(
            isRoot = isRoot,
            videoConfigUrl = fields.videoId?.let { completeVideoConfigUrlUseCase(it) }.orEmpty(),
            id = content.id ?: 0,
            type = mapContentElementType(content.type),
            title = fields.videoName.orEmpty(),
            image = Image(fields.videoImage.orEmpty()),
            videoId = fields.videoId?.toInt() ?: 0,
            isFree = isVideoFreeUseCase(fields),
            slug = Slug(content.slug)
        )
    }
}
