/*
 * Describes a country by id with optional name, code, abbreviation and continent fields,
 * overriding equality to compare every field.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.utils.hashOf

data class Country(
    override val id: Long,
    val name: String? = null,
    val countryCode: String? = null,
    val countryAbbr: String? = null,
    val continent: String? = null,
    val continentId: Int? = null,
) : ObrariaModel() {
    /**
     * All six properties are compared, so two Countries with the same id but different names are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is Country &&
                this.id == other.id &&
                this.name == other.name &&
                this.countryCode == other.countryCode &&
                this.countryAbbr == other.countryAbbr &&
                this.continent == other.continent &&
                this.continentId == other.continentId
    }

    /**
     * Hashes exactly the fields that equals compares, so equal Countries share a hash.
     */
    override fun hashCode(): Int {
        return hashOf(id, name, countryCode, countryAbbr, continent, continentId)
    }

}
