/*
 * Holds one past result's outcome, venue flags and contest id, each nullable.
 */
package ag.obraria.sdk.model.core

data class Form(
    val type: FormType?,
    val homeMatch: Boolean?,
    val neutralGround: Boolean?,
    val contestId: Long?
)
