/*
 * Treats a NextMatchesModel as empty only when both teams' match lists are empty.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

fun NextMatchesModel.isEmpty() = team1Matches.isEmpty() && team2Matches.isEmpty()
