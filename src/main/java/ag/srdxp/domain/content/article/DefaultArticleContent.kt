/*
 * Article content node where every text field is optional, copyContent swaps only the child list,
 * and isEmpty checks texts and children.
 */
package ag.srdxp.domain.content.article

import ag.srdxp.domain.common.Image
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content
import ag.srdxp.domain.teaser.Teaser

data class DefaultArticleContent(
    override val id: Int,
    override val type: String = "article",
    override val isRoot: Boolean,

    val title: String = "",
    val label:String = "",
    val subTitle: String = "",
    val description: String = "",
    val image: Image = Image(),
    val date: String = "",
    val articleLeadVideo: ArticleLeadVideo? = null,
    override val childContent: List<Content> = mutableListOf(),
    val relatedContentList: List<Teaser> = emptyList(),
    override val slug: Slug = Slug()
) : ArticleContent {
    /**
     * Returns a copy whose other fields, including id and slug, stay unchanged.
     */
    override fun copyContent(childContent: List<Content>): DefaultArticleContent {
        return this.copy(
            childContent = childContent
        )
    }

    /**
     * Image, date, lead video and related teasers are ignored, so an article with only a video
     * counts as empty.
     */
    override fun isEmpty(): Boolean = title.isEmpty() &&
                label.isEmpty() &&
                subTitle.isEmpty() &&
                description.isEmpty() &&
                childContent.isEmpty()
}
