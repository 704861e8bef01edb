/*
 * Holds one streak entry: nullable key, type, value and its matches.
 */
package ag.obraria.sdk.model.core

data class StreakItem(val key: String?,val type: String?,val value: String?, val streak: List<MatchWithResult>?)
