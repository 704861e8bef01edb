/*
 * Holds a role with optional name, start, end, team and shirt.
 */
package ag.obraria.sdk.model.core

data class Role(
    override val id: Long,
    val name: String?,
    val start: Long?,
    val end: Long?,
    val active: Boolean,
    val team: Team?,
    val shirt: String?,
) : ObrariaModel()
