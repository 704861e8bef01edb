/*
 * A player record built on Person: country and birthdate are passed up as nationality and
 * birthDate, with gender and nickname left null. As a Trackable it is keyed by trackingKey, while
 * valuesEqual treats any two players as equal.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable

open class Player(
    override val id: Long,
    override val name: String,
    open val fullName: String? = null,
    open val birthdate: Long? = null,
    open val position: Position? = null,
    open val shirtNumber: String? = null,
    override val height: Int? = null,
    override val weight: Int? = null,
    open val country: Country? = null,
    open val abbr: String? = null,
    var playerType: PlayerType? = null
) : Person(id, name, country, birthdate, null, null, weight, height), Trackable {

    override val trackingKey by lazy {
        // Null birthdate or country is written as the text null, so id 7, name Ana and no country
        // give "7|Ana|null|null|null".
        id.toString() + "|" + name + "|" + birthdate + "|" + country?.id + "|" + country?.name
    }

    /**
     * position, abbr, playerType, height and weight are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Player) return false
        return id == other.id
                && name == other.name
                && fullName == other.fullName
                && birthdate == other.birthdate
                && shirtNumber == other.shirtNumber
                && country == other.country
    }

    override fun hashCode(): Int {
        // Hashes id, name, birthdate and country, all of which equals compares, so equal players
        // hash alike.
        return listOf(id, name, birthdate, country).hashCode()
    }

    override fun valuesEqual(trackable: Trackable?) = trackable is Player
}
