/*
 * Container fields of a content element, including hint format and nested container type.
 */
package ag.srdxp.core.data.entities

data class ContentElementContainerFieldsDTO(
    val id: String? = null,
    val name: String? = null,
    val hintFormat: String? = null,
    val containerType: ContainerTypeDTO? = null,
)
