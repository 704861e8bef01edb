package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import ag.obraria.sdk.utils.Serializer

/**
 * Blocks stay raw JSON so any shape decodes without failing the round; getBlocks parses them again
 * on every call.
 */
@Serializable
data class RoundData(
    val round: Round? = null,
    private val blocks: JsonElement? = null
) {
    // Decodes the raw blocks only when they arrive as a JSON object; anything else yields null.
    fun getBlocks(): Map<String, Block>? =
        (blocks as? JsonObject)
            ?.let { Serializer.json.decodeFromJsonElement(MapSerializer(String.serializer(), Block.serializer()), it) }
}
