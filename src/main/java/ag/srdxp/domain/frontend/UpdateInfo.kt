/*
 * Carries the texts and store app id describing an update; every field defaults to empty.
 */
package ag.srdxp.domain.frontend

data class UpdateInfo(
    val title: String = "",
    val description: String = "",
    val closeButtonTitle: String = "",
    val actionButtonTitle: String = "",
    val playStoreAppId: String  = "",
)
