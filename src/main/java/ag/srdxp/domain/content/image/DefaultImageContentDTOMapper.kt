/*
 * Converts image page DTOs either into teasers or into DefaultImageContent. Both paths cast fields
 * to image fields and build the image through the injected use case. Content mapping also resolves
 * a tap action from the link type, the URL and the linked page or content, and null means there is
 * no action.
 */
package ag.srdxp.domain.content.image

import ag.srdxp.core.data.entities.ContentElementImageFieldsDTO
import ag.srdxp.core.data.entities.LinkedContent
import ag.srdxp.core.data.entities.LinkedNavigation
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.MenuItemSelected
import ag.srdxp.domain.common.OpenLinkInBrowser
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.teaser.Teaser
import ag.srdxp.domain.teaser.TeaserType
import java.util.UUID

class DefaultImageContentDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    contentMapperFactory: ContentDTOMapperFactory,
) : ContentDTOMapper<DefaultImageContent>(
    buildImageUseCase,
    completeVideoConfigUrlUseCase,
    formatDateUseCase,
    contentMapperFactory,
) {
    private fun getProperAction(
        linkType: String,
        url: String,
        slug: Slug,
        navigation: LinkedNavigation?,
        content: LinkedContent?
    ): Action? = if (linkType == "external" && url.startsWith("https://")) {
        OpenLinkInBrowser(0L, url)
    } else if (linkType == "external" && url.startsWith("native_app")) {
        MenuItemSelected(0L, slug, url, "external", false, "")
    } else if (linkType == "internal_content" && content != null) {
        MenuItemSelected(0L, Slug(content.slug), url, "internal", false, "")
    } else if (linkType == "internal_page" && navigation != null) {
        MenuItemSelected(0L, Slug(navigation.slug), url, "internal", false, "")
    } else {
        null
    }

    override fun toTeaser(content: PageContentDTO<*>) =
        (content.fields as ContentElementImageFieldsDTO).let {
            Teaser(
                type = TeaserType.Article,
                title = it.altTitle ?: "",
                image = buildImageUseCase(it.image),
                id = it.id?.toInt() ?: UUID.randomUUID().toString().hashCode()
            )
        }

    override fun toContent(
        isRoot: Boolean,
        sourcePageSlug: Slug,
        content: PageContentDTO<*>
    ) = (content.fields as ContentElementImageFieldsDTO).let {
        // A null linkType becomes empty and matches no branch, so the action is null. A null url
        // becomes empty and fails both external prefixes.
        val url = it.url ?: ""
        val slug = Slug(content.slug)
        val linkType = it.linkType ?: ""
        DefaultImageContent(
            id = content.id ?: 0,
            type = mapContentElementType(content.type),
            isRoot = isRoot,
            image = buildImageUseCase(it.image),
            slug = slug,
            title = it.altTitle ?: "",
            action = getProperAction(
                linkType = linkType,
                url = url,
                slug = slug,
                navigation = it.linkedNavigation,
                content = it.linkedContent,
            )
        )
    }
}
