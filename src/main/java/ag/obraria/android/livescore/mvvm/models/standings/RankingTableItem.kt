/*
 * Holds one team's row in a standings table, with values kept as display strings and both rule
 * fields defaulting to UNKNOWN. Hand-written equals, hashCode and toString replace the generated
 * ones over the same seven properties, so a new property must be added to all three.
 */
package ag.obraria.android.livescore.mvvm.models.standings

import obraria.mobile.sdk.synergysports.model.common.StandingsRuleType
import obraria.mobile.sdk.synergysports.model.common.StandingsRuleValue

data class RankingTableItem(
    val team: HblTeam? = null,
    val position: String = "",
    val standingsPoints: String = "",
    val standingsPlayed: String = "",
    val standingsDiff: String = "",
    val standingsRuleType: StandingsRuleType = StandingsRuleType.UNKNOWN,
    val standingsRuleValue: StandingsRuleValue = StandingsRuleValue.UNKNOWN
    ) {
/**
 * Rows are equal only when all seven properties match, with team compared through its own equals.
 */
override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RankingTableItem) return false
    if (team != other.team) return false
    if (position != other.position) return false
    if (standingsPoints != other.standingsPoints) return false
    if (standingsPlayed != other.standingsPlayed) return false
    if (standingsDiff != other.standingsDiff) return false
    if (standingsRuleType != other.standingsRuleType) return false
    return standingsRuleValue == other.standingsRuleValue
}

    /**
     * Folds properties in constructor order with the multiply-by-31 step; a null team adds 0, so
     * with no team and all empty strings (hash 0) the result comes only from the two enum hashes.
     */
    override fun hashCode(): Int {
        // Start with team hash
        var result = (team?.hashCode() ?: 0)

        // Add position hash
        result = 31 * result + position.hashCode()

        // Add standingsPoints hash
        result = 31 * result + standingsPoints.hashCode()

        // Add standingsPlayed hash
        result = 31 * result + standingsPlayed.hashCode()

        // Add standingsDiff hash
        result = 31 * result + standingsDiff.hashCode()

        // Add enum hashCodes
        result = 31 * result + standingsRuleType.hashCode()
        result = 31 * result + standingsRuleValue.hashCode()

        return result
    }


    override fun toString(): String {
        val builder = StringBuilder("RankingTableItem(")
        builder.append("team=")
        // A missing team is appended as the text null.
        builder.append(team)
        builder.append(", position=")
        builder.append(position)
        builder.append(", standingsPoints=")
        builder.append(standingsPoints)
        builder.append(", standingsPlayed=")
        builder.append(standingsPlayed)
        builder.append(", standingsDiff=")
        builder.append(standingsDiff)
        builder.append(", standingsRuleType=")
        builder.append(standingsRuleType)
        builder.append(", standingsRuleValue=")
        builder.append(standingsRuleValue)
        builder.append(")")
        return builder.toString()

    }
}
