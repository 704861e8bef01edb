/*
 * Records a teaser click as a slug action carrying the article title; copyWithNewTime changes only
 * performedAt.
 */
package ag.srdxp.domain.common

data class ArticleTeaserClicked(
  val title: String,
  override val performedAt: Long = 0,
  override val slug: Slug
) : SlugAction {
  override fun copyWithNewTime(newPerformedAt: Long): ArticleTeaserClicked {
    return copy(performedAt = newPerformedAt)
  }
}
