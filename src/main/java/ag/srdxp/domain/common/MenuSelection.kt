/*
 * Packs a menu choice into one string tag and parses it back, joining four fields with a fixed
 * separator.
 */
package ag.srdxp.domain.common

data class MenuSelection(
    val slug: Slug,
    val linkType:String,
    val link: String,
    val nativeAppLinkSettings: String,
    val allowStateLoss: Boolean = false,
) {

    fun toTag(): String {
        return "${slug.rawSlug}$separator$linkType$separator$link$separator$nativeAppLinkSettings"
    }

    companion object {
        private const val separator = "###"

        /**
         * Reads the parts in the order toTag writes them; allowStateLoss is not encoded in the
         * tag, so it always comes back false.
         */
        fun fromTag(tag: String): MenuSelection {
            val splitLink = tag.split(separator)
            return MenuSelection(
                slug = Slug(splitLink[0]),
                linkType = splitLink[1],
                link = splitLink[2],
                nativeAppLinkSettings = splitLink[3],
                false,
            )
        }
    }
}
