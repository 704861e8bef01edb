/*
 * Stands in for content of an unrecognised type: it has no children, always reports itself empty,
 * and copyContent ignores the children it is given.
 */
package ag.srdxp.domain.content

import ag.srdxp.domain.common.Slug

import java.util.ArrayList

data class UnknownContent(
    override val id: Int,
    override val type: String,
    override val isRoot: Boolean,
    override val slug: Slug
) : Content {

    override val childContent: List<Content> = ArrayList()

    override fun copyContent(childContent: List<Content>): Content = copy()

    override fun isEmpty(): Boolean = true
}
