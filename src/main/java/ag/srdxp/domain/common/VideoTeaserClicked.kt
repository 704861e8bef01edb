/*
 * Internal slug action for a video teaser click; copyWithNewTime keeps the slug and swaps the
 * timestamp.
 */
package ag.srdxp.domain.common

internal data class VideoTeaserClicked(
    override val performedAt: Long = 0,
    override val slug: Slug,
): SlugAction {
    override fun copyWithNewTime(newTime: Long): VideoTeaserClicked {
        return copy(
            performedAt = newTime,
        )
    }
}
