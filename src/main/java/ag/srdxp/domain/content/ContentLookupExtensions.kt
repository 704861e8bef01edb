/*
 * Searches a content tree depth-first, starting with the receiver, for the first node with a given
 * id.
 */
package ag.srdxp.domain.content

fun Content.getContentById(id: Int): Content? {
    fun findContentRecursively(content: Content): Content? = if (content.id == id) {
        content
    } else {
        content.childContent.mapNotNull { findContentRecursively(it) }.firstOrNull()
    }
    return findContentRecursively(this)
}
