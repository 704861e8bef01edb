/*
 * Records selection of a menu item for a slug, carrying its link, link type, settings and
 * allowStateLoss flag.
 */
package ag.srdxp.domain.common

data class MenuItemSelected(
    override val performedAt: Long = 0,
    override val slug: Slug,
    val link: String = "",
    val linkType: String = "",
    val allowStateLoss: Boolean = false,
    val nativeAppLinkSettings: String = "",
    val appSettings: AppSettings? = null,
) : SlugAction {
    /**
     * Keeps every other field and replaces only the timestamp.
     */
    override fun copyWithNewTime(time: Long) = copy(performedAt = time)
}
