/*
 * Wraps the single URL string of a web page.
 */
package ag.srdxp.domain.page.entity

data class WebPage(
    val url: String
)
