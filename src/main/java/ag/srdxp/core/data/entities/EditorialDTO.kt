/*
 * Holds one optional UpdateInfoDTO per language, under the keys en and ar.
 */
package ag.srdxp.core.data.entities

data class EditorialDTO(
   val en: UpdateInfoDTO? = null,
   val ar: UpdateInfoDTO? = null
)
