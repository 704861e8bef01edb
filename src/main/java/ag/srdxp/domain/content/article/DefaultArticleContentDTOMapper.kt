/*
 * Maps page-content DTOs that carry article fields into article teasers and article content nodes.
 * Both methods cast the fields and fall back to empty strings for missing values. toContent gives
 * null when the cast fails, while toTeaser still builds a teaser from the rest of the DTO. Child
 * and related content are mapped recursively through the shared mapper factory.
 */
package ag.srdxp.domain.content.article

import ag.srdxp.core.data.entities.ContentElementArticleFieldsDTO
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.ArticleTeaserClicked
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.ConvertDateToMillisUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.Image
import ag.srdxp.domain.common.ImageDimension
import ag.srdxp.domain.common.ImageDimensionName
import ag.srdxp.domain.common.IsVideoFreeUseCase
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.content.toContentList
import ag.srdxp.domain.content.toTeaserList
import ag.srdxp.domain.teaser.Teaser
import ag.srdxp.domain.teaser.TeaserType

import java.util.UUID

/**
 * Only the video-free and date-to-millis use cases are kept here; the other dependencies go to the
 * base class, which exposes them to both methods.
 */
class DefaultArticleContentDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    private val isVideoFreeUseCase: IsVideoFreeUseCase,
    private val convertDateToMillisUseCase: ConvertDateToMillisUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    contentMapperFactory: ContentDTOMapperFactory
) : ContentDTOMapper<DefaultArticleContent>(buildImageUseCase, completeVideoConfigUrlUseCase, formatDateUseCase, contentMapperFactory) {

    override fun toTeaser(content: PageContentDTO<*>): Teaser {
        // Safe cast: for other field types, title and subtitle become empty and the image is built
        // from null.
        val fields = content.fields as? ContentElementArticleFieldsDTO
        // Both dates use publishAtUTC before publishAt, or an empty string when both are null. The
        // action is null without a slug. Without a field id, the id is the hash of a random UUID,
        // so it differs on every call.
        return Teaser(
            title = fields?.name.orEmpty(),
            subTitle = fields?.teaserText.orEmpty(),
            type = TeaserType.Article,
            date = formatDateUseCase.invoke(content.publishAtUTC ?: content.publishAt ?: ""),
            dateInMillis = convertDateToMillisUseCase.invoke(content.publishAtUTC ?: content.publishAt ?: ""),
            label = content.category?.title ?: "",
            image = buildImageUseCase.invoke(fields?.image),
            isRtl = content.isRtl ?: false,
            action = content.slug?.let { slug ->
                ArticleTeaserClicked(
                    title = fields?.name ?: "",
                    slug = Slug(slug)
                )
            },

            id = fields?.id?.toInt() ?: UUID.randomUUID().toString().hashCode(),
        )
    }

    /**
     * Children are mapped with isRoot false and the same sourcePageSlug.
     */
    override fun toContent(
        isRoot: Boolean,
        sourcePageSlug: Slug,
        content: PageContentDTO<*>
    ): DefaultArticleContent? {
        val fields = content.fields as? ContentElementArticleFieldsDTO
        return fields?.let {
            // With a video, the image becomes a single DEFAULT entry sized 0 by 0 holding the
            // video thumbnail, and the lead video id falls back to 0 when absent. The date comes
            // from updatedAt, not publishAt. A missing content id becomes 0.
            DefaultArticleContent(
                id = content.id ?: 0,
                type = mapContentElementType(content.type),
                isRoot = isRoot,
                title = fields.name.orEmpty(),
                label = content.category?.title ?: "",
                subTitle = fields.teaserText.orEmpty(),
                description = fields.fullText.orEmpty(),
                image = if (fields.video != null) Image(
                    mapOf(ImageDimension(ImageDimensionName.DEFAULT, 0, 0) to fields.video?.videoImage.orEmpty())
                )
                else buildImageUseCase.invoke(fields.image),
                date = content.updatedAt?.let { formatDateUseCase.invoke(it) } ?: "",
                articleLeadVideo = fields.video?.let { video ->
                    ArticleLeadVideo(
                        videoConfigUrl = completeVideoConfigUrlUseCase.invoke(video.videoId ?: ""),
                        videoId = video.videoId?.toInt() ?: 0,
                        videoTitle = video.videoName ?: "",
                        isFree = isVideoFreeUseCase.invoke(video)
                    )
                },
                childContent = (content.childContent?.toContentList(
                    isRoot = false,
                    sourcePageSlug = sourcePageSlug,
                    contentMapperFactory = contentMapperFactory
                ) ?: emptyList()).toMutableList(),
                relatedContentList = content.relatedContent?.toTeaserList(contentMapperFactory) ?: emptyList(),
                slug = Slug(content.slug)
            )
        }
    }
}
