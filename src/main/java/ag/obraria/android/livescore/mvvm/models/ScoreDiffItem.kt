/*
 * Pairs a score difference with seconds; only secondsEqualDistribution can change after
 * construction.
 */
package ag.obraria.android.livescore.mvvm.models

class ScoreDiffItem(
    val scoreDiff: Int,
    val seconds: Int,
    var secondsEqualDistribution: Int = 0
)
