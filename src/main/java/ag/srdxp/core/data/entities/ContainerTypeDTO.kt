/*
 * Pairs a container type's numeric id with its name, both nullable.
 */
package ag.srdxp.core.data.entities

data class ContainerTypeDTO(
    val id: Int? = null,
    val name: String? = null,
)
