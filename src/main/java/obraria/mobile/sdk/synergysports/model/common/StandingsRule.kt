/*
 * Holds one standings rule as a type, a position and a value.
 */
package obraria.mobile.sdk.synergysports.model.common

data class StandingsRule(
    val type: StandingsRuleType,
    val position: Int,
    val value: StandingsRuleValue
)
