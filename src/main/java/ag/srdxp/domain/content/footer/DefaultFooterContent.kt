/*
 * Immutable footer element holding a list of menu items, with a child list that starts empty.
 */
package ag.srdxp.domain.content.footer

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content
import ag.srdxp.domain.menu.MenuItem

data class DefaultFooterContent(
        override val id: Int,
        override val type: String = "footer",
        override val isRoot: Boolean = false,
        val items: List<MenuItem> = emptyList(),
        override val slug: Slug = Slug()
) : FooterContent {

    override val childContent: MutableList<Content> = mutableListOf()

    /**
     * Ignores the given children; the copy gets a fresh empty childContent because that list is
     * not a constructor property.
     */
    override fun copyContent(childContent: List<Content>): Content = copy()

    override fun isEmpty(): Boolean =
            items.isEmpty()

}
