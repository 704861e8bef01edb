/*
 * Holds an image element with its alt title and optional tap action as domain content. It counts
 * as empty while the built image has no imageDataSizeMap, whatever its title or action.
 */
package ag.srdxp.domain.content.image

import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.Image
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content

data class DefaultImageContent(
    override val id: Int,
    override val type: String = "image",
    override val isRoot: Boolean = false,
    val image: Image = Image(),
    override val slug: Slug = Slug(),
    val title: String = "",
    val action: Action? = null
) : ImageContent {

    override fun isEmpty(): Boolean =
        image.imageDataSizeMap == null

    override val childContent: MutableList<Content> =
        mutableListOf()

    override fun copyContent(
        childContent: List<Content>
    ): Content = copy()
}
