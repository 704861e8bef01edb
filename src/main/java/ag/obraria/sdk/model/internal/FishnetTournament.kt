/*
 * Decodes one tournament record, keeping fields whose JSON shape varies (livetable, matches,
 * scouts, _sk) as raw JsonElement and interpreting them on demand. getMatches turns the stored
 * matches array into FishnetMatch objects, either by decoding full match objects or by building
 * bare ones from ids. In both cases each match gets this tournament as its back-reference.
 * livetableId and hasLivetable read livetable, which may hold a boolean flag or a numeric id.
 * Nested TennisInfo, Prize and TennisCompetition types carry optional tennis details.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import ag.obraria.sdk.utils.Serializer

/**
 *  Fishnet data object. Contains details about one Tournament.
 */
@Serializable
data class FishnetTournament (
    val _doc: String,
    val _id: Long,
    val _isk: Long,
    val _rcid: Long,
    val _sid: Long,
    val _tid: Long,
    val _utid: Long,
    val abbr: String,
    val cuprosterid: String? = null,
    val currentseason: Long? = null,
    val friendly: Boolean,
    val ground: Ground? = null,
    internal val livetable: JsonElement,
    val name: String,
    val outdated: Boolean? = null,
    val youth: Boolean? = null,
    val roundbyround: Boolean,
    val seasonid: Long? = null,
    val seasontype: String? = null,
    val seasontypename: String? = null,
    val seasontypeunique: String? = null,
    val tournamentlevelname: String? = null,
    val tournamentlevelorder: Int? = null,
    val year: String? = null,
    val groupname : String? = null,
    internal var country: FishnetCountry? = null,
    val tennisinfo: TennisInfo? = null,
    internal val scouts: JsonElement? = null,
    internal val matches: JsonArray? = null,
    val promotionalname: String? = null,
    val sitename: String? = null,
    val tournaments: Map<String,FishnetTournament>? = null,
    val realcategory: FishnetCategory? = null,
    internal val _sk: JsonElement? = null
) {
    /**
     * Get stored matches according to provided details
     */
    fun getMatches(): List<FishnetMatch>? {
        // A null matches array yields null. Otherwise the first element alone decides how the
        // whole array is read.
        return matches?.let {
            when {

                // When the first element is an object, every element is decoded as a full
                // FishnetMatch through the shared Serializer.json configuration.
                matches.firstOrNull() is JsonObject -> {
                    val list = Serializer.json.decodeFromJsonElement(ListSerializer(FishnetMatch.serializer()), matches)
                    list.map {
                        // Decoded matches carry no tournament reference, so each one is pointed
                        // back at this instance.
                        it.tournament = this
                        return@map it
                    }
                }

                // For an empty array, firstOrNull is null, so neither branch matches and the
                // result is null rather than an empty list.
                matches.firstOrNull()?.jsonPrimitive?.longOrNull != null -> {
                    // Otherwise the array is just a list of match ids
                    val matchList = mutableListOf<FishnetMatch>()

                    matches.forEach {
                        // For example, [123, 456] yields two matches. Each is built from "match",
                        // its id, and this tournament's _rcid, _sid and _id. The long accessor
                        // throws if a later element is not a number.
                        matchList.add(FishnetMatch("match",it.jsonPrimitive.long,_rcid,_sid,_id, tournament = this))
                    }

                    // The explicit label returns the list as the value of the let block.
                    return@let matchList
                }

                else -> return@let null
            }
        }
    }

    /**
     * Get the livetableId
     */
    val livetableId : Long?
        get() {
            // A numeric livetable such as 42 gives 42, while a boolean gives null. The
            // jsonPrimitive accessor throws if livetable is an object or array.
            return livetable.jsonPrimitive.longOrNull
        }

    /**
     * Returns if it has a valid livetable Id
     */
    fun hasLivetable() : Boolean {
        // The livetable value is either a boolean flag or an id.
        if (livetable.jsonPrimitive.booleanOrNull != null)
            // A boolean livetable is returned as-is, so false means no livetable even though the
            // field is present.
            return livetable.jsonPrimitive.booleanOrNull == true

        // Non-boolean values count only when they parse as a number, so a non-numeric string gives
        // false.
        return livetable.jsonPrimitive.longOrNull != null
    }

    /**
     * Every field is optional, so keys absent from the JSON decode to null.
     */
    @Serializable
    data class TennisInfo (
        val _weid: Long? = null,
        val name: String? = null,
        val city: String? = null,
        val country: String? = null,
        val cc: FishnetCountry? = null,
        val a2: String? = null,
        val a3: String? = null,
        val qualification: Boolean? = null,
        val cityid: String? = null,
        val gender: String? = null,
        val _gender: String? = null,
        val type: String? = null,
        val _type: String? = null,
        val sets: Int? = null,
        val start: String? = null,
        val end: String? = null,
        val prize: Prize? = null,
        val drawsheetsize: Int? = null,
        val competitions: List<TennisCompetition>? = null,
        val enddate: FishnetDateTime? = null,
        val ground: String? = null,
        val groundmainid: String? = null,
        val numofplayers: Int? = null,
        val startdate: FishnetDateTime? = null
    ){
        /**
         * The amount is held as a string and is not parsed into a number.
         */
        @Serializable
        data class Prize (
            val amount: String? = null,
            val currency: String? = null
        )

        /**
         * The first eight fields have no defaults, so a competition missing any of them fails
         * decoding.
         */
        @Serializable
        data class TennisCompetition(
            val _id: Long,
            val name: String,
            val year: Int,
            val type: String,
            val competitors: Int,
            val sets: Int,
            val qualification: Boolean,
            val prize: Prize,
            val gender: String? = null,
            val _gender: String? = null,
            val winner: FishnetTeam? = null,
            val lastyearwinner: FishnetTeam? = null,
            val qualificationtournamentid: Long? = null
        )
    }



}
