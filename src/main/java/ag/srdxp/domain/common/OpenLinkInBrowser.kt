/*
 * Action carrying a URL to open; copyWithNewTime replaces only the performedAt timestamp.
 */
package ag.srdxp.domain.common

data class OpenLinkInBrowser(
    override val performedAt: Long = 0,
    val url: String,
): Action {
    override fun copyWithNewTime(newTime: Long): OpenLinkInBrowser {
        return copy(performedAt = newTime)
    }
}
