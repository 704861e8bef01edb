/*
 * Bookmaker entity model: a numeric id with an optional name and URL.
 */
package ag.obraria.sdk.model.core

data class Bookmaker(
    override val id: Long,
    val name: String?,
    val url: String?
) : ObrariaModel()
