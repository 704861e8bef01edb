/*
 * Carries one optional slug string that defaults to null.
 */
package ag.srdxp.core.data.entities

data class LinkedContent(
    val slug: String? = null
)
