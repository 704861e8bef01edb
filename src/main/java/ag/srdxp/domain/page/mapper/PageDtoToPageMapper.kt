/*
 * Converts a PageDTO into a Page. The content goes to whichever mapper the factory picks for it,
 * and menu children go to MenuItemDtoToMenuItemMapper. Missing text or list fields become empty
 * values.
 */
package ag.srdxp.domain.page.mapper

import ag.srdxp.core.data.entities.PageDTO
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.menu.MenuItemDtoToMenuItemMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.page.entity.Page

class PageDtoToPageMapper(
    private val contentDTOMapperFactory: ContentDTOMapperFactory
) : PageDtoMapper<Page> {

    override fun map(input: PageDTO): Page {
        val slug = Slug(input.slug)
        return Page(
            title = input.title.orEmpty(),
            slug = slug,
            content = input.content?.let { contentDtoModel ->
                contentDTOMapperFactory.getByContentDTO(contentDtoModel)
                    .toContent(isRoot = true, slug, contentDtoModel)
            } ?: EmptyContent(),
            type = input.pageLayout.orEmpty(),
            style = input.pageStyle.orEmpty(),
            menuItems = input.children?.map { MenuItemDtoToMenuItemMapper().map(it) }
                ?: emptyList(),
            loadAsWebView = input.appSettings?.loadAsWebView ?: input.loadAsWebView ?: false,
            pageSettings = input.appSettings?.appPageSettings ?: input.appPageSettings.orEmpty()
        )
    }
}
