/*
 * Wraps a path string and splits it on slashes; a null string gives no segments.
 */
package ag.srdxp.domain.common

data class Slug(
    val rawSlug: String? = null,
) {
    val segments = segmentRawSlug()

    private fun segmentRawSlug(): List<String> {
       return rawSlug?.split("/") ?: emptyList()
    }
}
