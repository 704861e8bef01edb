/*
 * Holds each side's highest head-to-head win; either side may be null.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class H2HHighestWinDataItem(
    val homeHighestWin: HighestWin?,
    val awayHighestWin: HighestWin?
)
