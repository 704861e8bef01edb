/*
 * Turns a page content DTO into a DefaultWidgetContent, resolving its page by passing a small JSON
 * config, built from the source page slug and the content id, to the data-widget URL use case. No
 * teaser is ever produced for this content type.
 */
package ag.srdxp.domain.content.widget

import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteDataWidgetUrlUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.page.entity.WebPage
import ag.srdxp.domain.teaser.Teaser

class DefaultWidgetContentDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    contentMapperFactory: ContentDTOMapperFactory,
    private val completeDataWidgetUrlUseCase: CompleteDataWidgetUrlUseCase
) : ContentDTOMapper<DefaultWidgetContent>(
    buildImageUseCase,
    completeVideoConfigUrlUseCase,
    formatDateUseCase,
    contentMapperFactory
) {
    override fun toTeaser(content: PageContentDTO<*>): Teaser? = null

    override fun toContent(isRoot: Boolean, sourcePageSlug: Slug, content: PageContentDTO<*>): DefaultWidgetContent {
        // A missing id becomes 0, and that 0 also goes into the JSON config.
        val contentId = content.id ?: 0

        // Without raw data no page is requested; a null result from the use case also falls back
        // to the empty page.
        val page: WebPage = when (content.raw) {
            null -> WebPage("")
            else -> completeDataWidgetUrlUseCase.invoke(createWidgetConfigJson(sourcePageSlug, contentId))
                ?: WebPage("")
        }

        return DefaultWidgetContent(
            id = contentId,
            type = mapContentElementType(content.type),
            isRoot = isRoot,
            widgetPage = page,
            slug = Slug(content.slug)
        )
    }

    /**
     * For a slug whose raw value is home and id 7 this yields {"page" : "home", "contentIds" : [7]
     * }.
     */
    private fun createWidgetConfigJson(slug: Slug, contentId: Int) =
        """{"page" : "${slug.rawSlug}", "contentIds" : [${contentId}] }"""
}
