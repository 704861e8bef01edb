/*
 * Text content element carrying a body string; it counts as empty when the body is empty, and it
 * carries no child content.
 */
package ag.srdxp.domain.content.text

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content

data class DefaultTextContent(
    override val id: Int,
    override val type: String = "text",
    override val isRoot: Boolean = false,
    val body: String = "",
    override val slug: Slug = Slug()
) : TextContent {

    override val childContent: List<Content> = mutableListOf()

    override fun isEmpty(): Boolean = body.isEmpty()

    override fun copyContent(childContent: List<Content>): Content = this.copy()
}
