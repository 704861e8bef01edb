/*
 * Wraps an optional map from string keys to string slugs, which is null unless supplied.
 */
package ag.srdxp.core.data.entities

data class HomePageDTO(
    val slugs: Map<String, String>? = null
)
