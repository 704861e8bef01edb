/*
 * A category within a sport, optionally tied to a country, with equality on ids.
 */
package ag.obraria.sdk.model.core

data class SportCategory(
        override val id: Long,
        val name: String,
        val sport: Sport,
        val country: Country? = null
) : ObrariaModel() {

    /**
     * Equal when category id, sport id and country id all match; two null countries count as
     * matching.
     */
    override fun equals(other: Any?): Boolean =
        if (other == null || other !is SportCategory) false
        else id == (other as? SportCategory)?.id
            && sport.id == (other as? SportCategory)?.sport?.id
            && country?.id == (other as? SportCategory)?.country?.id

    /**
     * Sums the category and sport ids and leaves out the country, which still agrees with equals.
     */
    override fun hashCode(): Int = id.toInt() + sport.id.toInt()

}
