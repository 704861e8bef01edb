/*
 * Models a tennis player as a data class that extends Player and implements Trackable, adding
 * playing style, surface, career and ranking data to the shared player fields. Only id, name,
 * birthdate and country go up to the Player constructor, and the other overridden fields are held
 * here. The tracking key, equality and hash all draw on a small set of identity fields.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.model.core.Country
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.PlayPosition
import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.Position
import ag.obraria.sdk.model.statistics.Statistics

data class TennisPlayer(
    override val id: Long,
    override val name: String,
    override val fullName: String? = null,
    override val birthdate: Long? = null,
    override val position: Position? = null,
    override val gender: Gender? = null,
    override val shirtNumber: String? = null,
    override val country: Country? = null,
    override val abbr: String? = null,
    override val height: Int? = null,
    override val weight: Int? = null,
    val plays: PlayPosition? = null,
    val favouriteSurface: TennisGround? = null,
    val turnedPro: Int? = null,
    val ageStarted: Int? = null,
    val coachName: String? = null,
    val groundStats: Map<TennisGround, List<Statistics>>? = null,
    val ranking: Map<TennisRankingType, TennisRank>
) : Player(id, name, birthdate = birthdate, country = country), Trackable {

    /**
     * Built once on first access and then cached, and every part is a val, so the key stays
     * stable. A null part renders as "null": id 7, name "X" and no birthdate or country give
     * "7|X|null|null|null".
     */
    override val trackingKey by lazy {
        "${id}|${name}|${birthdate}|${country?.id}|${country?.name}"
    }

    override fun toString(): String {
        return "TennisPlayer(" +
                "id=$id, " +
                "name=$name, " +
                "fullName=$fullName, " +
                "birthdate=$birthdate, " +
                "position=$position, " +
                "gender=$gender, " +
                "shirtNumber=$shirtNumber, " +
                "country=$country, " +
                "abbr=$abbr, " +
                "height=$height, " +
                "weight=$weight, " +
                "plays=$plays, " +
                "favouriteSurface=$favouriteSurface, " +
                "turnedPro=$turnedPro, " +
                "ageStarted=$ageStarted, " +
                "coachName=$coachName, " +
                "groundStats=$groundStats, " +
                "ranking=$ranking" +
                ")"
    }

    /**
     * Plays, surface, career details, stats and ranking are not compared, so two players whose
     * identity fields match are equal even if their rankings differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is TennisPlayer && id == other.id
            && name == other.name
            && fullName == other.fullName
            && birthdate == other.birthdate
            && shirtNumber == other.shirtNumber
            && country == other.country
    }

    /**
     * Hashes a subset of the fields that equals compares, so equal players always hash the same.
     */
    override fun hashCode(): Int {
        return listOf(id, name, birthdate, country).hashCode()
    }

    override fun valuesEqual(trackable: Trackable?): Boolean {
        return trackable != null && trackable is TennisPlayer
    }
}
