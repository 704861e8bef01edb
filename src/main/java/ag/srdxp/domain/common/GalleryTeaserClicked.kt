/*
 * Records a gallery teaser click for a slug; copyWithNewTime restamps only performedAt.
 */
package ag.srdxp.domain.common

data class GalleryTeaserClicked(
    override val performedAt: Long = 0,
    override val slug: Slug
) : SlugAction {
    override fun copyWithNewTime(time: Long) = copy(performedAt = time)
}
