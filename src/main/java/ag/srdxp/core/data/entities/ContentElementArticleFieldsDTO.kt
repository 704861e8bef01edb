/*
 * Article fields of a content element: names, teaser and full text, image string and nested video
 * fields, each defaulting to null.
 */
package ag.srdxp.core.data.entities

data class ContentElementArticleFieldsDTO(
    val id: String? = null,
    val name: String? = null,
    val teaserText: String? = null,
    val fullText: String? = null,
    val image: String? = null,
    val video: ContentElementVideoFieldsDTO? = null,
)
