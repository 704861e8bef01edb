/*
 * Immutable embed element holding a title, embed markup and an SSO flag.
 */
package ag.srdxp.domain.content.embed

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content

data class DefaultEmbedContent(
        override val id: Int,
        override val type: String = "embed",
        override val isRoot: Boolean = false,
        val title: String = "",
        val body: String = "",
        val ssoEnabled: Boolean = false,
        override val slug: Slug = Slug()
) : EmbedContent {

    override val childContent: MutableList<Content> = mutableListOf()

    /**
     * Ignores the given children; copy() rebuilds only from constructor values, so the copy gets
     * its own fresh, empty childContent.
     */
    override fun copyContent(childContent: List<Content>): Content = copy()

    /**
     * Neither ssoEnabled nor slug affects emptiness.
     */
    override fun isEmpty(): Boolean =
            title.isEmpty() && body.isEmpty()

}
