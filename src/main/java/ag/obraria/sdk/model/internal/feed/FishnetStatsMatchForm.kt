/*
 * Decodes a payload holding a list of docs and its query URL, where each doc nests home and away
 * team form entries, a streak and a FishnetTeam.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetTeam
import kotlinx.serialization.Serializable

/**
 * No property has a default, so a payload missing any field fails to decode under the default Json
 * configuration.
 */
@Serializable
data class FishnetStatsMatchForm(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * Property names are used as JSON keys unchanged, so renaming _dob or _maxage changes the
     * expected wire format.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        @Serializable
        data class Data(
            val _id: Long,
            val teams: Teams
        ) {
            @Serializable
            data class Teams(
                val away: TeamForm,
                val home: TeamForm
            ) {
                @Serializable
                data class TeamForm(
                    val form: List<Form>,
                    val streak: Streak,
                    val team: FishnetTeam
                ) {
                    /**
                     * The type is a raw String rather than an enum, so any value decodes
                     * unchecked.
                     */
                    @Serializable
                    data class Form(
                        val type: String
                    )

                    @Serializable
                    data class Streak(
                        val type: String,
                        val value: Int
                    )
                }
            }
        }
    }
}
