/*
 * Describes a page: a required content plus a title, optional logo, menu items, web view flag and
 * free-form type, style and settings strings.
 */
package ag.srdxp.domain.page.entity

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content
import ag.srdxp.domain.menu.MenuItem

data class Page(
    val loadAsWebView: Boolean = false,
    val title: String = "",
    var logo: PageLogo? = null,
    val content: Content,
    val menuItems: List<MenuItem> = emptyList(),
    val type: String = "",
    val style: String = "",
    val slug: Slug = Slug(),
    val pageSettings: String = ""
) {
    /**
     * Passes the same field objects to a new Page, so only the mutable logo can later differ
     * between the copy and the original.
     */
    fun clone(): Page =
        Page(
            loadAsWebView,
            title,
            logo,
            content,
            menuItems,
            type, style,
            slug,
            pageSettings
        )
    fun isEmpty() = content.isEmpty()
}
