/*
 * Stadium details where every field except the id may be null; capacity and construction year are
 * kept as text.
 */
package ag.obraria.sdk.model.core

data class Stadium(
        override val id: Long,
        val name: String?,
        val description: String?,
        val city: String?,
        val country: Country?,
        val capacity: String?,
        val constructionYear: String?,
        val coordinates: Coordinates?,
        val hometeams: List<Team>?,
        val pitchsize: PitchSize?
) : ObrariaModel() {

}
