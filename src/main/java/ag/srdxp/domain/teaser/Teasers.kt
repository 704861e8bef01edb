/*
 * Groups a list of Teaser items with an Int lastPage value.
 */
package ag.srdxp.domain.teaser

data class Teasers(
    val list: List<Teaser>,
    val lastPage : Int
)
