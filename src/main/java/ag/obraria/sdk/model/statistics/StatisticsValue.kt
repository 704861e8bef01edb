/*
 * Holds a statistic as its raw string, with equality and hashing on that string alone. Typed
 * readers parse the string and return null when the text does not fit. Factories build a value
 * from text, numbers or JSON content.
 */
package ag.obraria.sdk.model.statistics

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive
import java.util.Locale

@Serializable
open class StatisticsValue(private val stringVal: String) {

    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is StatisticsValue) false
        else {
            stringVal == other.stringVal
        }
    }

    override fun hashCode(): Int = stringVal.hashCode()

    /**
     * Splits on "/", drops any part that is not an integer, and needs two or three parts left. For
     * example, "3/5" gives 3 and 5, and "1/2/3" gives 1 and 3.
     */
    fun toBestOutOfOrNull(): BestOutOfValue? {
        return stringVal.split("/")
            .mapNotNull { it.toIntOrNull() }
            .takeIf { it.size in 2..3 }
            ?.let { BestOutOfValue(it.first(), it.last()) }
    }

    /**
     * Lowercasing first means "TRUE" reads as true, while "yes" gives null.
     */
    fun toBooleanOrNull() = stringVal.lowercase(Locale.ROOT).toBooleanStrictOrNull()
    fun toDoubleOrNull() = stringVal.toDoubleOrNull()
    fun toIntOrNull() = stringVal.toIntOrNull()

    override fun toString(): String {
        return stringVal
    }

    companion object {

        fun makeFrom(value: String) = StatisticsValue(value)

        fun makeFrom(value: Number) = StatisticsValue(value.toString())

        /**
         * jsonPrimitive throws if the element is not a primitive.
         */
        fun makeFrom(value: JsonElement) = StatisticsValue(value.jsonPrimitive.content)
    }
}
