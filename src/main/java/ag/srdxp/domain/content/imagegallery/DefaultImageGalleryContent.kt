/*
 * Image gallery content model whose emptiness depends only on its image list; the child-content
 * list lives in the class body, not the constructor.
 */
package ag.srdxp.domain.content.imagegallery

import ag.srdxp.domain.common.Image
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content

data class DefaultImageGalleryContent(
    override val id: Int,
    override val type: String = "image-gallery",
    override val isRoot: Boolean = false,
    val images: List<Image> = emptyList(),
    override val slug: Slug = Slug()
) : ImageGalleryContent {
    override val childContent = mutableListOf<Content>()

    /**
     * Copying through the data-class copy creates a new instance whose childContent starts as a
     * fresh, empty list.
     */
    override fun copyContent(childContent: List<Content>): Content = copy()

    /**
     * A gallery counts as empty when it has no images, whatever its slug or children.
     */
    override fun isEmpty() = images.isEmpty()
}
