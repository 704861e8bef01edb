/*
 * Models a feed response whose documents each carry a team's tennis matches, split into singles
 * and doubles. Nested payloads stay as raw JSON elements until a getter decodes them through the
 * shared serializer. Any element that is not a JSON object decodes to null.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetTennisLastNextX(
    val doc: List<Doc>,
    val queryUrl: String
) {

    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        private val data: JsonElement,
        val event: String
    ) {
        // The raw element is only decoded when it is a JSON object; anything else yields null.
        fun getData(): Data? =
            if (data is JsonObject) Serializer.json.decodeFromJsonElement(
                Data.serializer(),
                data
            ) else null

        @Serializable
        data class Data(
            val team: FishnetTeam,
            private val singles: JsonElement,
            private val doubles: JsonElement
        ) {
            /**
             * Decodes again on every call, since no result is cached, so callers that read it
             * repeatedly should keep the value. getDoubles follows the same rule.
             */
            fun getSingles(): LastNext? =
                if (singles is JsonObject) Serializer.json.decodeFromJsonElement(
                    LastNext.serializer(),
                    singles
                ) else null

            fun getDoubles(): LastNext? =
                if (doubles is JsonObject) Serializer.json.decodeFromJsonElement(
                    LastNext.serializer(),
                    doubles
                ) else null

            /**
             * When the tournaments key is absent, the default keeps it null rather than an empty
             * map.
             */
            @Serializable
            data class LastNext(
                val matches: List<FishnetMatch>,
                val tournaments: Map<Long, FishnetTournament>? = null
            )
        }

    }

}
