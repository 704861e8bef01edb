/*
 * Holds a hero element's teasers as domain content. It counts as empty when it has no teasers, and
 * copyContent returns a plain data-class copy whose childContent starts as a new empty list.
 */
package ag.srdxp.domain.content.hero

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content
import ag.srdxp.domain.teaser.Teaser

data class DefaultHeroContent(
    override val id: Int,
    override val type: String = "hero",
    override val isRoot: Boolean = false,
    val teasers: List<Teaser> = emptyList(),
    override val slug: Slug = Slug(),
) : HeroContent {

    override fun isEmpty(): Boolean =
        teasers.isEmpty()

    override val childContent: MutableList<Content> =
        mutableListOf()

    override fun copyContent(
        childContent: List<Content>
    ): Content = copy()
}
