/*
 * Content placeholder used when a page has no content: it reports empty and root, and copyContent
 * ignores new children, returning itself.
 */
package ag.srdxp.domain.page.mapper

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content

internal data class EmptyContent(
    override val id: Int = 0
) : Content {
    override val type: String = ""
    override fun isEmpty() = true
    override val isRoot = true
    override val slug: Slug = Slug("")
    override val childContent: List<Content> = mutableListOf()
    override fun copyContent(childContent: List<Content>): Content = this
}
