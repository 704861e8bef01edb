/*
 * Models one bracket block from a feed, with its away and home wire fields exposed as team1 and
 * team2. The raw matches element is kept undecoded and turned into an id-keyed map only when asked
 * for. team1, team2 and winner each decode it again on every read. Each picks a team from the
 * first match by checking the home team's id against its stored id, and falls back to away.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class Block(
    @SerialName("_id") val id: Long,
    val _cuproundid: Long? = null,
    val _typeid: Int,
    val blocknumber: Int,
    val type: String,
    val requiredlegs: Int,
    val maxtotallegs: Int,
    val hasbye: Boolean,
    val state: String? = null,
    @SerialName("teamidaway") private val team1Id: Long,
    @SerialName("teamidhome") private val team2Id: Long,
    private val teamidwinner: Long? = null,
    @SerialName("awayscore") val team1Score: Int? = null,
    @SerialName("homescore") val team2Score: Int? = null,
    val parents: List<Long>? = null,
    val children: List<Long>? = null,
    private val matches: JsonElement? = null,
) {
    // Matches keyed by id; only decoded when the feed sends them as a JSON object.
    fun getMatches(): Map<Long, FishnetMatch>? = (matches as? JsonObject)?.let {
        // Each object key is decoded as a Long id and each value as a FishnetMatch, using the
        // shared Serializer.json settings.
        Serializer.json.decodeFromJsonElement(MapSerializer(Long.serializer(), FishnetMatch.serializer()), it)
    }

    /**
     * If the id is not the home team's, the away team is returned without being checked, so the
     * result is null only when no matches decode.
     */
    val team1: FishnetTeam? get() = getMatches()?.values?.firstOrNull()?.let { match ->
        if (match.teams?.home?._id == team1Id) match.teams?.home else match.teams?.away
    }

    val team2: FishnetTeam? get() = getMatches()?.values?.firstOrNull()?.let { match ->
        if (match.teams?.home?._id == team2Id) match.teams?.home else match.teams?.away
    }

    /**
     * Without a stored winner id the result is null, even when matches exist.
     */
    val winner: FishnetTeam? get() = getMatches()?.values?.firstOrNull()?.let { match ->
        if (teamidwinner == null) null
        else if (match.teams?.home?._id == teamidwinner) match.teams?.home
        else match.teams?.away
    }
}
