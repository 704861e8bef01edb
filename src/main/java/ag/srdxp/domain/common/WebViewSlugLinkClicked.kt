/*
 * Internal slug action for a web-view link click; copying with a new time keeps the slug.
 */
package ag.srdxp.domain.common

internal data class WebViewSlugLinkClicked(
    override val performedAt: Long = 0,
    override val slug: Slug
): SlugAction {
    override fun copyWithNewTime(newTime: Long): WebViewSlugLinkClicked {
        return copy(performedAt = newTime)
    }
}
