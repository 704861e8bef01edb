/*
 * Holds an article's lead video with its click action.
 */
package ag.srdxp.domain.content.article

import ag.srdxp.domain.common.EmbedVideoClicked

data class ArticleLeadVideo(
    val videoConfigUrl: String,
    val videoId: Int,
    val videoTitle: String,
    val isFree: Boolean
) {
    /**
     * Body property: built at construction and left out of equals and hashCode.
     */
    val action = EmbedVideoClicked(
        videoConfigUrl = videoConfigUrl,
        videoId = videoId,
        isVideoFree = isFree,
        title = videoTitle
    )
}
