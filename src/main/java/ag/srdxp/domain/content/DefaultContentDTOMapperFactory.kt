/*
 * Registers one content mapper per content-element field DTO class and hands out the mapper that
 * matches a page content's fields. The map is filled once during construction, and every
 * registered mapper is given this same factory so it can look up mappers for nested content
 * through it. Callers can register or replace entries with add, look one up by class with get, or
 * use getByContentDTO, which falls back to a fresh UnknownContentDTOMapper when nothing matches.
 * The widget URL use case, fixed at construction, decides whether embeds go to the widget or the
 * embed mapper and whether sports widgets are handled at all.
 */
package ag.srdxp.domain.content

import ag.srdxp.core.data.entities.ContentElementArticleFieldsDTO
import ag.srdxp.core.data.entities.ContentElementContainerFieldsDTO
import ag.srdxp.core.data.entities.ContentElementContentTableFieldsDTO
import ag.srdxp.core.data.entities.ContentElementEmbedFieldsDTO
import ag.srdxp.core.data.entities.ContentElementHeroFieldsDTO
import ag.srdxp.core.data.entities.ContentElementImageFieldsDTO
import ag.srdxp.core.data.entities.ContentElementImageGalleryFieldsDTO
import ag.srdxp.core.data.entities.ContentElementImageListFieldsDTO
import ag.srdxp.core.data.entities.ContentElementNewsListFieldsDTO
import ag.srdxp.core.data.entities.ContentElementSponsorSectionFieldsDTO
import ag.srdxp.core.data.entities.ContentElementSportsWidgetFieldsDTO
import ag.srdxp.core.data.entities.ContentElementTextFieldsDTO
import ag.srdxp.core.data.entities.ContentElementVideoFieldsDTO
import ag.srdxp.core.data.entities.ContentElementVideoListFieldsDTO
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteDataWidgetUrlUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.ConvertDateToMillisUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.IsVideoFreeUseCase
import ag.srdxp.domain.common.IsVideoFreeUseCaseStub
import ag.srdxp.domain.content.article.DefaultArticleContentDTOMapper
import ag.srdxp.domain.content.container.DefaultContentContainerDTOMapper
import ag.srdxp.domain.content.contenttable.DefaultContentTableDTOMapper
import ag.srdxp.domain.content.embed.DefaultEmbedContentDTOMapper
import ag.srdxp.domain.content.hero.DefaultHeroContentDTOMapper
import ag.srdxp.domain.content.image.DefaultImageContentDTOMapper
import ag.srdxp.domain.content.imagegallery.DefaultImageGalleryContentDTOMapper
import ag.srdxp.domain.content.list.imagelist.DefaultImageListContentDTOMapper
import ag.srdxp.domain.content.list.newslist.DefaultNewsListContentDTOMapper
import ag.srdxp.domain.content.list.videolist.DefaultVideoListContentDTOMapper
import ag.srdxp.domain.content.player.DefaultVideoContentDTOMapper
import ag.srdxp.domain.content.sponsor.DefaultSponsorContentDTOMapper
import ag.srdxp.domain.content.text.DefaultTextContentDTOMapper
import ag.srdxp.domain.content.widget.DefaultWidgetContentDTOMapper

/**
 * The use cases are held as public properties and passed on to the mappers.
 * completeDataWidgetUrlUseCase is the only nullable one, and whether it is present is read only
 * once, while the map is built.
 */
class DefaultContentDTOMapperFactory(
    val buildImageUseCase: BuildImageUseCase,
    val isVideoFreeUseCase: IsVideoFreeUseCase = IsVideoFreeUseCaseStub(),
    val completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    val completeDataWidgetUrlUseCase: CompleteDataWidgetUrlUseCase? = null,
    val formatDateUseCase: FormatDateUseCase,
    val convertDateToMillisUseCase: ConvertDateToMillisUseCase,
) : ContentDTOMapperFactory {

    /**
     * Keys are exact runtime classes, so a fields object whose class is a subclass of a registered
     * class finds no mapper. Each mapper receives the factory before map is assigned, so lookups
     * through the factory only work once construction has finished.
     */
    private val map = mutableMapOf<Class<*>, ContentDTOMapper<*>>().apply {
        // Only the article and video mappers take both isVideoFreeUseCase and
        // convertDateToMillisUseCase. Argument order differs between mappers, so follow each
        // constructor rather than copying a neighbouring call.
        put(
            ContentElementArticleFieldsDTO::class.java,
            DefaultArticleContentDTOMapper(
                buildImageUseCase,
                isVideoFreeUseCase,
                convertDateToMillisUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        put(
            ContentElementHeroFieldsDTO::class.java,
            DefaultHeroContentDTOMapper(
                buildImageUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        // The container mapper takes isVideoFreeUseCase but not the date conversion.
        put(
            ContentElementContainerFieldsDTO::class.java,
            DefaultContentContainerDTOMapper(
                buildImageUseCase,
                isVideoFreeUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        put(
            ContentElementContentTableFieldsDTO::class.java,
            DefaultContentTableDTOMapper(
                buildImageUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        put(
            ContentElementImageFieldsDTO::class.java,
            DefaultImageContentDTOMapper(
                buildImageUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        // The gallery mapper takes convertDateToMillisUseCase after formatDateUseCase, unlike the
        // article and video mappers.
        put(
            ContentElementImageGalleryFieldsDTO::class.java,
            DefaultImageGalleryContentDTOMapper(
                buildImageUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                convertDateToMillisUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        put(
            ContentElementVideoFieldsDTO::class.java,
            DefaultVideoContentDTOMapper(
                buildImageUseCase,
                isVideoFreeUseCase,
                convertDateToMillisUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        put(
            ContentElementImageListFieldsDTO::class.java,
            DefaultImageListContentDTOMapper(
                buildImageUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        put(
            ContentElementNewsListFieldsDTO::class.java,
            DefaultNewsListContentDTOMapper(
                buildImageUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        put(
            ContentElementVideoListFieldsDTO::class.java,
            DefaultVideoListContentDTOMapper(
                buildImageUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        put(
            ContentElementSponsorSectionFieldsDTO::class.java,
            DefaultSponsorContentDTOMapper(
                buildImageUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        put(
            ContentElementTextFieldsDTO::class.java,
            DefaultTextContentDTOMapper(
                buildImageUseCase,
                completeVideoConfigUrlUseCase,
                formatDateUseCase,
                this@DefaultContentDTOMapperFactory,
            )
        )
        // Embeds are handled by the widget mapper whenever widget URLs can be completed
        if (completeDataWidgetUrlUseCase != null) {
            // The sports widget class is registered only in this branch. Without a widget URL use
            // case, its fields fall through to UnknownContentDTOMapper in getByContentDTO.
            put(
                ContentElementSportsWidgetFieldsDTO::class.java,
                DefaultWidgetContentDTOMapper(
                    buildImageUseCase,
                    completeVideoConfigUrlUseCase,
                    formatDateUseCase,
                    this@DefaultContentDTOMapperFactory,
                    completeDataWidgetUrlUseCase
                )
            )
            // A second, separate DefaultWidgetContentDTOMapper instance, built with the same
            // arguments, serves embed fields.
            put(
                ContentElementEmbedFieldsDTO::class.java,
                DefaultWidgetContentDTOMapper(
                    buildImageUseCase,
                    completeVideoConfigUrlUseCase,
                    formatDateUseCase,
                    this@DefaultContentDTOMapperFactory,
                    completeDataWidgetUrlUseCase
                )
            )
        } else {
            // Without widget URL completion, embeds get their own mapper, which does not take a
            // widget URL use case.
            put(
                ContentElementEmbedFieldsDTO::class.java,
                DefaultEmbedContentDTOMapper(
                    buildImageUseCase,
                    completeVideoConfigUrlUseCase,
                    formatDateUseCase,
                    this@DefaultContentDTOMapperFactory,
                )
            )
        }
    }

    /**
     * Puts mapper under clazz and replaces any entry already there, including the ones set up in
     * the constructor, such as the embed mapper.
     */
    override fun add(clazz: Class<*>, mapper: ContentDTOMapper<*>) {
        map[clazz] = mapper
    }

    /**
     * Returns null for a class with no entry and does not fall back to UnknownContentDTOMapper.
     */
    override operator fun get(clazz: Class<*>): ContentDTOMapper<*>? {
        return map[clazz]
    }

    /**
     * Looks up the mapper by the runtime class of contentDTO.fields. If fields is null or its
     * class has no entry, a new UnknownContentDTOMapper is built on every call and is not cached.
     * For example, sports widget fields end up here when the factory was built without a widget
     * URL use case.
     */
    override fun getByContentDTO(contentDTO: PageContentDTO<*>): ContentDTOMapper<*> {
        return contentDTO.fields?.let { this[it.javaClass] } ?: UnknownContentDTOMapper(
            buildImageUseCase,
            completeVideoConfigUrlUseCase,
            formatDateUseCase,
            this
        )
    }
}
