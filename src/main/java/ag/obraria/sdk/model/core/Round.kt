/*
 * Round by id; name, short name and type default to null.
 */
package ag.obraria.sdk.model.core

data class Round(
    override val id: Long,
    val name: String? = null,
    val shortName: String? = null,
    val type: RoundType? = null,
) : ObrariaModel()
