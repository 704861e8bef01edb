package ag.srdxp.domain.content

import ag.srdxp.domain.common.Slug

/**
 * Generic interface for all content types
 *
 * If some content is not allowed to have any children it has to make sure
 * [childContent] is always an empty list.
 */
interface Content {
    val id: Int
    val type: String
    val childContent: List<Content>
    val slug: Slug
    /**
     * Without arguments the current children are passed, so the subtree stays as it is.
     */
    fun copyContent(children: List<Content> = childContent): Content
    val isRoot: Boolean
    fun isEmpty(): Boolean
}
