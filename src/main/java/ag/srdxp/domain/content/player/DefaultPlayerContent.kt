/*
 * Models a video player element of a content page. A non-root instance builds its
 * EmbedVideoClicked action from its own fields, and an instance with no config URL reports itself
 * empty.
 */
package ag.srdxp.domain.content.player

import ag.srdxp.domain.common.EmbedVideoClicked
import ag.srdxp.domain.common.Image
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content

data class DefaultPlayerContent(
    override val id: Int,
    override val type: String = "video",
    override val isRoot: Boolean = false,
    val videoConfigUrl: String = "",

    val title: String = "",
    val image: Image = Image(),
    val videoId: Int = 0,
    val isFree: Boolean = true,
    override val slug: Slug = Slug()
) : PlayerContent {
    override val childContent: List<Content> = ArrayList()

    /**
     * The action is built once at construction, so a root player never has one.
     */
    val action: EmbedVideoClicked? = if (!isRoot) {
        EmbedVideoClicked(
            videoConfigUrl = videoConfigUrl,
            videoId = videoId,
            title = title,
            isVideoFree = isFree
        )
    } else {
        null
    }

    override fun isEmpty(): Boolean = videoConfigUrl.isEmpty()

    /**
     * The given children are ignored, and childContent comes back as a new empty list because it
     * is a body property and not a copied constructor value.
     */
    override fun copyContent(childContent: List<Content>): Content = copy()

}
