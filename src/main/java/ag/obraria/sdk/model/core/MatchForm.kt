package ag.obraria.sdk.model.core

/** Data class. Contains recent match form items
 * Value can be null if recent match information isn't available, or cannot be read or parsed
 * @property total team matches data
 * @property home team home matches data
 * @property away team away matches data
 * @constructor primary constructor
 */
data class MatchForm(
        val total: List<FormItem>?,
        val home: List<FormItem>?,
        val away : List<FormItem>?
)
