/*
 * Describes a category by title, logo, language, slug and optional live score bar data.
 */
package ag.srdxp.core.data.entities

data class CategoryDTO(
    val title: String? = null,
    val logo: String? = null,
    val language: String? = null,
    val liveScoreBar: LiveScoreBarDTO? = null,
    val slug: String? = null
)
