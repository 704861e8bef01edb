package ag.obraria.android.livescore.ui.common

import androidx.compose.ui.unit.sp

/**
 * Text sizes, descending from mainTitle at 25sp to labelSmaller at 8sp.
 */
object TextSizes {
    val mainTitle = 25.sp
    val emptyTitle = 20.sp
    val title = 16.sp
    val itemsTitle = 13.sp
    val label = 12.sp
    val labelSmall = 10.sp
    val labelSmaller = 8.sp
    val small = labelSmall
    val badge = labelSmall
}
