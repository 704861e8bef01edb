/*
 * Holds an Android update notice: minimum build, active and ignorable flags, editorial content.
 */
package ag.srdxp.core.data.entities

data class AndroidUpdateDTO(
    val minimumBuild: String? = "",
    val isActive: Boolean? = null,
    val isIgnorable: Boolean? = null,
    val editorial: EditorialDTO? = null
)
