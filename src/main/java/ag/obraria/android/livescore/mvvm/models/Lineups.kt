/*
 * Holds the lineups model carried by a ready lineups result.
 */
package ag.obraria.android.livescore.mvvm.models

data class Lineups(val lineupsModel: HandballMatchLineupsModel?)
