/*
 * Records a result outcome with a string value and its match id, each nullable.
 */
package ag.obraria.sdk.model.core

data class FormItem(
    val type: FormType?,
    val value: String?,
    val matchId: Long?
)
