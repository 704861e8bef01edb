/*
 * Sponsor-section content element holding a name and a list of sponsors, and it carries no child
 * content.
 */
package ag.srdxp.domain.content.sponsor

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content

data class DefaultSponsorContent(
    override val id: Int,
    override val type: String = "sponsor-section",
    override val isRoot: Boolean = false,
    val name: String = "",
    val sponsors: List<Sponsor> = emptyList(),
    override val slug: Slug = Slug()
) : SponsorContent {

    override val childContent: List<Content> = mutableListOf()

    /**
     * Emptiness is judged by sponsors alone, so a named section with no sponsors still counts as
     * empty.
     */
    override fun isEmpty(): Boolean = sponsors.isEmpty()

    override fun copyContent(childContent: List<Content>): Content = this.copy()
}
