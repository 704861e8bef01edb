/*
 * Carries one optional slug string that defaults to null, the same shape as LinkedContent.
 */
package ag.srdxp.core.data.entities

data class LinkedNavigation(
    val slug: String? = null
)
