/*
 * Represents a content table that holds a title and entry rows instead of child content. Its child
 * list therefore stays empty, and copying ignores any new children.
 */
package ag.srdxp.domain.content.contenttable

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content

data class DefaultContentTableContent(
    override val id: Int,
    override val type: String = "container",
    override val isRoot: Boolean = false,
    override val slug: Slug = Slug(),
    val title: String = "",
    val entries: List<ContentTableEntry> = emptyList()
) : ContentTableContent {

    override val childContent: List<Content> = ArrayList()

    override fun copyContent(childContent: List<Content>): Content {
        return copy() // return the same, cannot set child content (is empty) for content table
    }

    /**
     * Emptiness depends on the entries, because child content is always empty for this type.
     */
    override fun isEmpty(): Boolean = entries.isEmpty()

}
