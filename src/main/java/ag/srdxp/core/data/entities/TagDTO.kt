package ag.srdxp.core.data.entities

/**
 * A tag of a content element.
 */
data class TagDTO(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
)
