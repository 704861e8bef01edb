/*
 * One score difference point at a seconds value, with a markMax flag.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class ScoreDifferentItem(
    val seconds: Int,
    val scoreDiff: Int,
    val markMax: Boolean
)
