/*
 * Holds a round's id plus optional name, number text and sort order.
 */
package obraria.mobile.sdk.synergysports.model.competition

data class Round(
    val id: String,
    val name: String?,
    val number: String?,
    val sortOrder: Int?
)
