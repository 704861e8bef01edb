/*
 * Carries five optional strings, each defaulting to null so partial data still constructs.
 */
package ag.srdxp.core.data.entities

data class UpdateInfoDTO(
        val title: String? = null,
        val description: String? = null,
        val closeButtonTitle: String? = null,
        val actionButtonTitle: String? = null,
        val actionLink: String? = null
)
