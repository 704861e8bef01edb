/*
 * Internal action for a link clicked inside a web view, holding its URL and timestamp.
 */
package ag.srdxp.domain.common

internal data class WebViewLinkClicked(
    override val performedAt: Long = 0,
    val url:String,
): Action {
    override fun copyWithNewTime(newTime: Long): WebViewLinkClicked {
        return copy(performedAt = newTime)
    }
}
