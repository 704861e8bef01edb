/*
 * Holds one required string value that has no default and cannot be null.
 */
package ag.srdxp.core.data.entities

data class FiltersDTO(
    val value: String
)
