/*
 * JSON payload for the access check, with a type string and an integer content id.
 */
package ag.srdxp.core.ott

internal data class CheckAccessPostBody(
    val type: String,
    val contentId: Int
)
