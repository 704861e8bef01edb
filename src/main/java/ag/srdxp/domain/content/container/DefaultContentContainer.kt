/*
 * Models an immutable container of child content that can be rebuilt with new children and counts
 * as empty when it has none.
 */
package ag.srdxp.domain.content.container

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content

data class DefaultContentContainer(
    override val id: Int,
    override val type: String = "container",
    override val isRoot: Boolean = false,
    override val childContent: List<Content> = ArrayList(),
    override val slug: Slug = Slug()
) : ContainerContent {

    /**
     * Keeps id, type, root flag and slug, and replaces only the children.
     */
    override fun copyContent(childContent: List<Content>): Content {
        return copy(childContent = childContent)
    }

    override fun isEmpty(): Boolean = childContent.isEmpty()

}
